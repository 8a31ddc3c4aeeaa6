// Stands in for Kotlin's kotlin.Unit under an obfuscated name (a is Unit.INSTANCE).
package be;

import kotlin.Unit;

public final class h_2 {
    public static final Unit a = Unit.INSTANCE;

    private h_2() {
    }
}
