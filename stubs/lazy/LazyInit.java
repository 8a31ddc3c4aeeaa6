// Stands in for Kotlin's lazy { } (kotlin.SynchronizedLazyImpl): the initializer runs once, on first read.
package lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LazyInit {
    private final Lazy<Object> lazy;

    public LazyInit(Function0<Object> initializer) {
        lazy = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
