// Stand-in for CameraX's PreviewView SurfaceViewImplementation (camera-view is not served).
package preview;

import android.util.Size;

public class SurfaceViewRenderer {

  public camera.RequestedSurface surfaceRequest;
  public Size resolution;
  public tasks.PendingTask pendingTask;
}
