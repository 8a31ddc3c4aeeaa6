// Stand-in for the futures helper that makes an already completed future.
package immediate;

public final class ImmediateFutures {
    private ImmediateFutures() {
    }

    public static async.ResultFuture completed(Object value) {
        async.ResultFuture future = new async.ResultFuture();
        future.set(value);
        return future;
    }
}
