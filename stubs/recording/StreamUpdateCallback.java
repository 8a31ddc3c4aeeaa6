// Stand-in for CameraX's video stream-update capture callback: completes unless cancelled.
package recording;

import java.util.concurrent.atomic.AtomicBoolean;

public class StreamUpdateCallback extends cameraimpl.CameraCaptureCallback {
    private final AtomicBoolean cancelled;
    private final futures.FutureCompleter completer;
    private final cameraimpl.SessionConfigBuilder builder;

    public StreamUpdateCallback(AtomicBoolean cancelled, futures.FutureCompleter completer, cameraimpl.SessionConfigBuilder builder) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.builder = builder;
    }

    @Override
    public void onCaptureCompleted() {
        if (!cancelled.get()) {
            completer.set(null);
            builder.sessionConfig.captureCallbacks.remove(this);
        }
    }
}
