// Stand-in for the concurrent-futures factory: a future completed through a resolver.
package helpers;

public final class FutureFactory {
    private FutureFactory() {
    }

    public static concurrent.ListenableResult create(futures.FutureResolver resolver) {
        async.ResultFuture future = new async.ResultFuture();
        futures.FutureCompleter completer = new futures.FutureCompleter();
        future.setFuture(completer.future);
        try {
            resolver.invokeAction(completer);
        } catch (RuntimeException e) {
            future.setException(e);
        }
        return future;
    }
}
