// Stand-in for an obfuscated GMS ads helper: a not-null check.
package com.google.android.gms.internal.ads;

public final class id0 {
    private id0() {
    }

    public static Object A(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
