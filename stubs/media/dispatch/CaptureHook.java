// Stand-in for CameraX's CameraCaptureCallback (camera is not served).
package media.dispatch;

public class CaptureHook {}
