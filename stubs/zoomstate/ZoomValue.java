// Stand-in for CameraX's mutable zoom state.
package zoomstate;

/**
 * Zoom state whose snapshot copies zoomRatio alone.
 */
public class ZoomValue extends cameracore.ZoomReading {
    public void setZoomRatio(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public static ZoomValue snapshotOf(ZoomValue value) {
        ZoomValue snapshot = new ZoomValue();
        snapshot.zoomRatio = value.zoomRatio;
        return snapshot;
    }
}
