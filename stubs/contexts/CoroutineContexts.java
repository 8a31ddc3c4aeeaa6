// Stands in for Kotlin's CoroutineContext.plus under the name the code spells.
package contexts;

import coroutinecontext.CoroutineContext;

public final class CoroutineContexts {
    private CoroutineContexts() {
    }

    public static CoroutineContext plus(kotlin.coroutines.CoroutineContext first, kotlin.coroutines.CoroutineContext second) {
        return CoroutineContext.wrap(first.plus(second));
    }
}
