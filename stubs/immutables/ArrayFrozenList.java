// Stand-in for an immutable list backed by an array.
package immutables;

public class ArrayFrozenList extends FrozenList {
    public ArrayFrozenList(Object[] items) {
        super(items);
    }
}
