// Stand-in for an obfuscated helper class: A checks that a value is not null.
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
