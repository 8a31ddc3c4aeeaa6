// Stands in for kotlinx.coroutines.CoroutineExceptionHandler.Key under the name the code spells.
package app.keys;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionKey {
    public static final CoroutineContext.Key<CoroutineExceptionHandler> Key = CoroutineExceptionHandler.Key;

    private ExceptionKey() {
    }
}
