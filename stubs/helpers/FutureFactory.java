// Stand-in for the concurrent-futures factory: a future completed through a resolver.
package helpers;

public final class FutureFactory {
    private FutureFactory() {
    }

    public static concurrent.ListenableResult create(futures.FutureResolver resolver) {
        async.ResultFuture future = new async.ResultFuture();
        try {
            resolver.invokeAction(new futures.FutureCompleter(future));
        } catch (RuntimeException e) {
            future.setException(e);
        }
        return future;
    }
}
