// Stands in for kotlinx.coroutines.Dispatchers.getMain() under the name the code spells.
package dispatchers;

import androiddispatchers.HandlerDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class CoroutineDispatchers {
    public static final MainCoroutineDispatcher main = new HandlerDispatcher(Dispatchers.getMain());

    private CoroutineDispatchers() {
    }
}
