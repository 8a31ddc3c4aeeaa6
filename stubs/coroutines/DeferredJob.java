// Adaptor for a coroutine Deferred: hands on to a kotlinx.coroutines Deferred.
package coroutines;

import kotlinx.coroutines.Deferred;

public class DeferredJob extends JobBase {
    public final Deferred<?> deferred;

    public DeferredJob(Deferred<?> deferred) {
        super(deferred);
        this.deferred = deferred;
    }
}
