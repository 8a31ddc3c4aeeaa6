// Stands in for Kotlin's kotlin.jvm.internal.Intrinsics (and kotlin.ResultKt.throwOnFailure) under an obfuscated name, name first, value second.
package c9;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class l_2 {
    private l_2() {
    }

    public static void i(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void k(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void l(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void N(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void O(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
