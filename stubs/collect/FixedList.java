// Stand-in for an immutable list.
package collect;

public class FixedList {
    private final Object[] items;

    public FixedList(Object[] items) {
        this.items = items;
    }

    public int size() {
        return items.length;
    }

    public Object get(int index) {
        return items[index];
    }

    public ReadOnlyListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
