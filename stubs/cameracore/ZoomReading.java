// Stand-in for CameraX's zoom state.
package cameracore;

public class ZoomReading {
    protected float zoomRatio = 1.0F;

    public float getZoomRatio() {
        return zoomRatio;
    }
}
