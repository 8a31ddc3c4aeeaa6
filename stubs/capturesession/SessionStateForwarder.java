// Stand-in for CameraX's capture session state forwarder.
package capturesession;

import android.hardware.camera2.CameraCaptureSession;

public class SessionStateForwarder {
    public final CameraCaptureSession.StateCallback stateCallback;

    public SessionStateForwarder(CameraCaptureSession.StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }
}
