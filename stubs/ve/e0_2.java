// Stands in for kotlinx.coroutines.Dispatchers under an obfuscated name: b is the IO dispatcher.
package ve;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class e0_2 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private e0_2() {
    }
}
