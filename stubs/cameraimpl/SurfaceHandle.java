// Stand-in for CameraX's deferrable surface.
package cameraimpl;

public class SurfaceHandle {
}
