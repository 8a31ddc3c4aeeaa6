// Stand-in for a timeout future: the given future's outcome, or the timeout value once time is up.
package async;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutionException;

public class TimeoutResolver implements futures.FutureResolver {
    private final long timeoutMillis;
    private final concurrent.ListenableResult future;
    private final Object timeoutValue;

    public TimeoutResolver(long timeoutMillis, concurrent.ListenableResult future, Object timeoutValue) {
        this.timeoutMillis = timeoutMillis;
        this.future = future;
        this.timeoutValue = timeoutValue;
    }

    @Override
    public Object invokeAction(futures.FutureCompleter completer) {
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (InterruptedException | RuntimeException e) {
                completer.setException(e);
            }
        }, MoreExecutors.directExecutor());
        new Handler(Looper.getMainLooper()).postDelayed(() -> completer.set(timeoutValue), timeoutMillis);
        return "TimeoutFuture[" + future + "]";
    }
}
