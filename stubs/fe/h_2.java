// Stands in for Kotlin's kotlin.coroutines.jvm.internal.SuspendLambda under an obfuscated name:
// d is create, n invokeSuspend; resuming it runs n.
package fe;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class h_2 implements de.d_2 {
    public final int arity;
    public final de.d_2 completion;

    public h_2(int arity, de.d_2 completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract de.d_2 d(Object value, de.d_2 completion);

    public abstract Object n(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = n(result);
        } catch (Throwable thrown) {
            outcome = kotlin.ResultKt.createFailure(thrown);
        }
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
