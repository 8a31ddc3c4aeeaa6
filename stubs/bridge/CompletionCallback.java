// Stand-in for the Deferred-to-future bridge: completes the completer as the Deferred completes.
package bridge;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CompletionCallback implements Function1<Throwable, Unit> {
    private final futures.FutureCompleter completer;
    private final coroutines.DeferredJob deferred;

    public CompletionCallback(futures.FutureCompleter completer, int kind, coroutines.DeferredJob deferred) {
        this.completer = completer;
        this.deferred = deferred;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            completer.set(deferred.deferred.getCompleted());
        } else if (cause instanceof CancellationException) {
            completer.future.cancel(false);
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
