/*
 * Keeps the zoom state as plain fields. Callers set active and liveZoom, while zoomValue is
 * created once and never replaced. Each controller owns one ZoomImpl, which records a ratio and
 * completes the caller's completer at once, and one SessionControl, which only counts update
 * requests.
 */
package app.runner;

/** Applies zoom ratios to the camera while it is active and publishes the zoom state. */
public class ZoomController {
    public boolean active;
    public final zoomstate.ZoomValue zoomValue = new zoomstate.ZoomValue();
    public zoomstate.ZoomValue liveZoom;
    public final ZoomImpl zoomImpl = new ZoomImpl();
    public final SessionControl cameraControl = new SessionControl();

    public void updateLiveZoom(zoomstate.ZoomValue value) {
        liveZoom = value;
    }

    /** Sets the crop ratio the next capture request uses and completes once it is set. */
    public static class ZoomImpl {
        public float zoomRatio = 1.0F;

        /**
         * The ratio is stored before the completer is set, so whoever resumes on it reads the new
         * zoomRatio.
         */
        public void applyZoomRatio(float ratio, futures.ResultCompleter completer) {
            zoomRatio = ratio;
            completer.set(null);
        }
    }

    /** Counts the session config updates the camera was asked for. */
    public static class SessionControl {
        public int sessionConfigUpdates;

        public void updateSessionConfig() {
            sessionConfigUpdates++;
        }
    }
}
