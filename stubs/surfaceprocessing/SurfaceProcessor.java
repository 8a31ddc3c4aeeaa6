// Stand-in for CameraX's surface processor.
package surfaceprocessing;

public class SurfaceProcessor {
}
