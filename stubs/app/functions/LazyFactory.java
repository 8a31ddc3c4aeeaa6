// Stands in for Kotlin's kotlin.jvm.functions.Function0 under the name the code spells: create() is invoke().
package app.functions;

import kotlin.jvm.functions.Function0;

public interface LazyFactory extends Function0<Object> {
    Object create();

    @Override
    default Object invoke() {
        return create();
    }
}
