// Stands in for Kotlin's listOf(vararg) (kotlin.collections.ArraysKt.asList) under an obfuscated name.
package l9;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class e_2 {
    private e_2() {
    }

    public static List D(Object[] elements) {
        return ArraysKt.asList(elements);
    }
}
