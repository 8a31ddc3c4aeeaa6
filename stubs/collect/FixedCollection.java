// Stand-in for the immutable collections' factory and its capacity check.
package collect;

import java.util.Arrays;

public final class FixedCollection {
    private FixedCollection() {
    }

    /** Checks that a count is not negative; returns it. */
    public static int checkNonnegative(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static FixedList fromArray(int count, Object[] items) {
        return new FixedList(Arrays.copyOf(items, count));
    }
}
