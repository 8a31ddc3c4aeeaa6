// Stand-in for a Glide pool's owner record.
package pooling;

public final class EntryTracker {
    public final Object owner;

    public EntryTracker(Object owner) {
        this.owner = owner;
    }
}
