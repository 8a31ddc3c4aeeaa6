// Stand-in for CameraX's surface-closed exception (CameraX is not served).
package androidx.camera.core.impl;

public class DeferrableSurface$SurfaceClosedException extends Exception {
    public final cameraimpl.SurfaceHandle surface;

    public DeferrableSurface$SurfaceClosedException(cameraimpl.SurfaceHandle surface, String message) {
        super(message);
        this.surface = surface;
    }
}
