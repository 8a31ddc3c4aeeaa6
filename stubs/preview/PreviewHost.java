// Stand-in for CameraX's PreviewView with its Preview.SurfaceProvider (camera-view is not served).
package preview;

public class PreviewHost {

  /** Stands in for Preview.SurfaceProvider: keeps the last request. */
  public static class SurfaceProvider {
    public camera.RequestedSurface request;

    public void onSurfaceRequested(camera.RequestedSurface request) {
      this.request = request;
    }
  }

  /** Stands in for the view implementation that holds the provider. */
  public static class PreviewView {
    public SurfaceProvider requestListener = new SurfaceProvider();
  }

  public final PreviewView view = new PreviewView();
}
