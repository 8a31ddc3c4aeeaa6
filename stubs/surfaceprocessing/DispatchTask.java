// Stand-in for CameraX's state dispatch: tells an observer a state.
package surfaceprocessing;

public class DispatchTask implements Runnable {
    private final cameraimpl.StateObserver observer;
    private final streamstate.StreamState state;

    public DispatchTask(cameraimpl.StateObserver observer, int kind, streamstate.StreamState state) {
        this.observer = observer;
        this.state = state;
    }

    @Override
    public void run() {
        observer.onUpdate(state);
    }
}
