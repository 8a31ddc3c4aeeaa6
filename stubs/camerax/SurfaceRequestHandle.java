// Stand-in for CameraX's surface request.
package camerax;

public class SurfaceRequestHandle {
}
