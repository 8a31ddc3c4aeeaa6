// Stand-in for an immutable list's iterator.
package collect;

public class ReadOnlyListIterator {
    private final FixedList list;
    private int index;

    public ReadOnlyListIterator(FixedList list, int index) {
        this.list = list;
        this.index = index;
    }

    public boolean hasNext() {
        return index < list.size();
    }

    /**
     * Past the end throws ArrayIndexOutOfBoundsException, not NoSuchElementException.
     */
    public Object next() {
        return list.get(index++);
    }
}
