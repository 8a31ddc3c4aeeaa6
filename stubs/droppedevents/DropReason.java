// Stand-in for the transport library's reasons an event is dropped.
package droppedevents;

public enum DropReason {
    INVALID_PAYLOD(5);

    public final int number;

    DropReason(int number) {
        this.number = number;
    }
}
