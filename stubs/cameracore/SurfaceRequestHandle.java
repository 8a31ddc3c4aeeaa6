// Stand-in for CameraX's surface request: the surface a preview provides, or its refusal.
package cameracore;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public class SurfaceRequestHandle {
    public final Size resolution;
    public final futures.ResultCompleter cancellationCompleter;
    public boolean willNotProvide;
    public Surface surface;
    public view.SurfaceResultCallback resultCallback;

    public SurfaceRequestHandle(Size resolution, futures.ResultCompleter cancellationCompleter) {
        this.resolution = resolution;
        this.cancellationCompleter = cancellationCompleter;
    }

    public void willNotProvideSurface() {
        willNotProvide = true;
    }

    public void provideSurface(Surface surface, Executor executor, view.SurfaceResultCallback resultCallback) {
        // Ignores the executor and never reports a result; CameraX's SurfaceRequest does, on that
        // executor.
        this.surface = surface;
        this.resultCallback = resultCallback;
    }
}
