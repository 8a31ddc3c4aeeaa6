// Stand-in for CameraX's camera capture callback.
package cameraimpl;

public abstract class CameraCaptureCallback {
    public void onCaptureCompleted() {
    }
}
