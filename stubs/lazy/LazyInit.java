// Stands in for Kotlin's lazy { } (kotlin.SynchronizedLazyImpl): the initializer runs once, on first read.
package lazy;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyInit {
    private final Lazy<Object> lazy;

    public LazyInit(le.a_2 initializer) {
        lazy = LazyKt.lazy(initializer::c);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
