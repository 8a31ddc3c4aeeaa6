// Stand-in for the collections' capacity growth rule.
package sizing;

public final class Growth {
    private Growth() {
    }

    /** Grows by half plus one, or to the next power of two when that is still too small. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        // A negative minCapacity is not rejected here, unlike Guava's expandedCapacity, which
        // throws for it.
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
