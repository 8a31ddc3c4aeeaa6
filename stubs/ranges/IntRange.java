// Stands in for Kotlin's kotlin.ranges.IntRange as an Iterable of Integer (first..last, inclusive).
package ranges;

import java.util.Iterator;

public final class IntRange implements Iterable<Integer> {
    private final kotlin.ranges.IntRange range;

    public IntRange(int first, int last) {
        range = new kotlin.ranges.IntRange(first, last);
    }

    @Override
    public Iterator<Integer> iterator() {
        return range.iterator();
    }
}
