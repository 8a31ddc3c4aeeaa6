// Stand-in for a CameraX surface holder with its surface-update listener (camera is not served).
package media.dispatch;

public class SurfaceTarget {

  public codec.SurfaceListener surfaceListener;
}
