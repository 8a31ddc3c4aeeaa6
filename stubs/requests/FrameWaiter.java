// Stands in for Glide's FrameWaiter under the name the code spells: records that a load waits for the first frame.
package requests;

public final class FrameWaiter {
    public int registrations;

    public void register() {
        // Only counts calls here, where Glide's waiter listens for an activity's first frame.
        registrations++;
    }
}
