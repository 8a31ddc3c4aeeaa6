// Stand-in for an immutable list.
package immutables;

import java.util.Arrays;

public class FrozenList {
    protected final Object[] items;

    protected FrozenList(Object[] items) {
        this.items = items;
    }

    public static FrozenList copyOf(FrozenList list) {
        return list;
    }

    public boolean isEmpty() {
        return items.length == 0;
    }

    public Object get(int index) {
        return items[index];
    }

    public boolean contains(Object item) {
        return item != null && Arrays.asList(items).contains(item);
    }
}
