// Stand-in for CameraX's SurfaceRequest (camera is not served).
package camera;

public class RequestedSurface {}
