// Stand-in for the immutable collections' factory.
package collect;

import java.util.Arrays;

public final class FixedCollection {
    private FixedCollection() {
    }

    public static FixedList fromArray(int count, Object[] items) {
        return new FixedList(Arrays.copyOf(items, count));
    }
}
