// Stand-in for CameraX's SurfaceView callback: gives the view's surface to the current request.
package preview;

import android.util.Size;
import android.view.Surface;

public class SurfaceCallback {
    public final SurfaceViewPreview preview;
    public cameracore.SurfaceRequestHandle surfaceRequest;
    public camerautil.SurfaceListener surfaceListener;
    public Size targetSize;
    public Size currentSize;
    public boolean pendingCancellation;
    public boolean surfaceProvided;

    public SurfaceCallback(SurfaceViewPreview preview) {
        this.preview = preview;
    }

    /** A request that got no surface yet is declined before a new one is taken. */
    public void cancelPreviousRequest() {
        if (surfaceRequest != null && !surfaceProvided) {
            surfaceRequest.willNotProvideSurface();
        }
        surfaceRequest = null;
    }

    /** Provides the view's surface when it exists at the requested size. */
    public boolean tryToComplete() {
        Surface surface = preview.surfaceView.getHolder().getSurface();
        if (surfaceProvided || surfaceRequest == null || targetSize == null || !targetSize.equals(currentSize) || !surface.isValid()) {
            return false;
        }
        surfaceRequest.provideSurface(surface, new executorimpl.DirectExecutor(), null);
        surfaceProvided = true;
        return true;
    }
}
