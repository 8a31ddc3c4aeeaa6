// Stand-in for CameraX's Encoder.SurfaceInput.OnSurfaceUpdateListener (camera-video is not served): keeps the surface.
package codec;

import android.view.Surface;

public class SurfaceListener {

  public Surface surface;

  public void onSurface(Surface surface) {
    this.surface = surface;
  }
}
