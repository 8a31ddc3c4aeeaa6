// Stand-in for an obfuscated helper class: d checks that a count is not negative.
package com.google.android.gms.internal.measurement;

public final class l4_2 {
    private l4_2() {
    }

    public static int d(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
