// Stand-in for a compact map; hands on to AndroidX ArrayMap.
package collections;

import androidx.collection.ArrayMap;

public class CompactMap<K, V> extends ArrayMap<K, V> {
    public CompactMap(int capacity) {
        super(capacity);
    }
}
