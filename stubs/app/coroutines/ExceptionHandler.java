// Stands in for kotlinx.coroutines.CoroutineExceptionHandler, whose context parameter the code spells app.context.ExecutionContext.
package app.coroutines;

import app.context.ExecutionContext;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public interface ExceptionHandler extends CoroutineExceptionHandler {

    void handleException(ExecutionContext context, Throwable exception);

    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        handleException(coroutinecontext.CoroutineContext.wrap(context), exception);
    }
}
