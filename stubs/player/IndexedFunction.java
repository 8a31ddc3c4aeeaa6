// Stand-in for the CameraX init step: continues with the camera system's initialisation future.
package player;

public class IndexedFunction implements async.AsyncTransform {
    public final int kind;
    public final camerax.CameraSystem cameraSystem;

    public IndexedFunction(int kind, camerax.CameraSystem cameraSystem) {
        this.kind = kind;
        this.cameraSystem = cameraSystem;
    }

    @Override
    public concurrent.ListenableResult apply(Object value) {
        return cameraSystem.initFuture;
    }
}
