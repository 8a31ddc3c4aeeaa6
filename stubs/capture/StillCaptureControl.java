// Stand-in for CameraX's still capture control.
package capture;

public class StillCaptureControl {
}
