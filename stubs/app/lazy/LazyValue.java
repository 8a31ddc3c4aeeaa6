// Stands in for Kotlin's kotlin.jvm.internal.Lambda under the name the code spells.
package app.lazy;

import kotlin.jvm.internal.Lambda;

public abstract class LazyValue extends Lambda<Object> {
    protected LazyValue(int arity) {
        super(arity);
    }
}
