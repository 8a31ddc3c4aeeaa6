// Stand-in for the concurrent-futures completer of one future.
package futures;

import java.util.concurrent.Executor;

public class FutureCompleter implements ResultCompleter {
    public final async.ResultFuture future;

    public FutureCompleter(async.ResultFuture future) {
        this.future = future;
    }

    @Override
    public boolean set(Object value) {
        return future.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return future.setException(error);
    }

    public void addCancellationListener(Runnable listener, Executor executor) {
        future.addListener(() -> {
            if (future.isCancelled()) {
                listener.run();
            }
        }, executor);
    }
}
