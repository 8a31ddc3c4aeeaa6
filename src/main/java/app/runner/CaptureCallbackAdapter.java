/*
 * Takes one of two forms: a still-capture control with its completer, or a wrapped Camera2
 * callback. Each constructor leaves the other form's fields null. Only onCaptureCompleted is
 * handled, and all it does is complete the completer.
 */
package app.runner;

import android.hardware.camera2.CameraCaptureSession;

/** A camera capture callback that completes a still capture or wraps a Camera2 callback. */
public class CaptureCallbackAdapter extends cameraimpl.CameraCaptureCallback {
    public final capture.StillCaptureControl control;
    public final futures.FutureCompleter completer;
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackAdapter(capture.StillCaptureControl control, futures.FutureCompleter completer) {
        this.control = control;
        this.completer = completer;
        this.callback = null;
    }

    public CaptureCallbackAdapter(CameraCaptureSession.CaptureCallback callback) {
        this.control = null;
        this.completer = null;
        this.callback = callback;
    }

    @Override
    public void onCaptureCompleted() {
        // The null check turns completion into a no-op for the Camera2 form, whose completer is
        // always null.
        if (completer != null) {
            completer.set(null);
        }
    }
}
