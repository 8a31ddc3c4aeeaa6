package app.runner;

import android.hardware.camera2.CameraCaptureSession;

/** The Camera2 capture callback used when none is configured: it ignores every event. */
public class EmptyCaptureCallback extends CameraCaptureSession.CaptureCallback {
}
