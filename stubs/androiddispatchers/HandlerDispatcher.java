// Stands in for kotlinx.coroutines.android.HandlerDispatcher: hands every dispatch on to the real main dispatcher.
package androiddispatchers;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class HandlerDispatcher extends MainCoroutineDispatcher {
    public final MainCoroutineDispatcher main;
    public final MainCoroutineDispatcher immediate;

    public HandlerDispatcher(MainCoroutineDispatcher main) {
        this.main = main;
        this.immediate = main.getImmediate();
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return immediate;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return main.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // This stub forwards to the wrapped dispatcher, whereas kotlinx's Android dispatcher posts
        // to a Handler itself.
        main.dispatch(context, block);
    }
}
