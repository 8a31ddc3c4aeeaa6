// Stand-in for CameraX's surface-provided listener.
package camerautil;

public class SurfaceListener {
}
