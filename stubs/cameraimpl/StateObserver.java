// Stand-in for a stream state observer: keeps the last state it was told.
package cameraimpl;

public class StateObserver {
    public streamstate.StreamState lastState;

    public void onUpdate(streamstate.StreamState state) {
        lastState = state;
    }
}
