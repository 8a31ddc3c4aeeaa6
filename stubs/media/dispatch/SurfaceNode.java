// Stand-in for a CameraX node that owns a DeferrableSurface (camera is not served).
package media.dispatch;

public class SurfaceNode {

  public common.DeferredSurface currentSurface;

  /** Replaces the current surface with a fresh one. */
  public void refresh() {
    currentSurface = new common.DeferredSurface();
  }
}
