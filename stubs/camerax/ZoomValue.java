// Stand-in for CameraX's requested zoom value.
package camerax;

public class ZoomValue extends cameracore.ZoomReading {
    public ZoomValue(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }
}
