// Stand-in for CameraX's default surface processor.
package surfaceprocessing;

public final class SurfaceProcessors {
    public static final SurfaceProcessor DEFAULT = new SurfaceProcessor();

    private SurfaceProcessors() {
    }
}
