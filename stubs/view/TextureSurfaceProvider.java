// Stand-in for CameraX's TextureView preview: the surface request it serves.
package view;

public class TextureSurfaceProvider {
    public final cameracore.SurfaceRequestHandle surfaceRequest;

    public TextureSurfaceProvider(cameracore.SurfaceRequestHandle surfaceRequest) {
        this.surfaceRequest = surfaceRequest;
    }
}
