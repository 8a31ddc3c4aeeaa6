// Stand-in for CameraX's execution stage: whether its work runs concurrently.
package camerautil;

public class ExecutionStage {
    public final boolean concurrent;

    public ExecutionStage(boolean concurrent) {
        this.concurrent = concurrent;
    }
}
