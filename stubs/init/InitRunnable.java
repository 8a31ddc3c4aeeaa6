// Stand-in for CameraX's initialisation task: marks the camera system initialised.
package init;

import android.content.Context;

import java.util.concurrent.Executor;

public class InitRunnable implements Runnable {
    private final camerax.CameraSystem cameraSystem;
    private final futures.FutureCompleter completer;

    /**
     * Context, executor, start time and attempt go unused here; CameraX uses them to initialise
     * and retry.
     */
    public InitRunnable(camerax.CameraSystem cameraSystem, Context context, Executor executor, futures.FutureCompleter completer,
            long startTimeMillis, int attempt) {
        this.cameraSystem = cameraSystem;
        this.completer = completer;
    }

    @Override
    public void run() {
        cameraSystem.initFuture.set(null);
        completer.set(null);
    }
}
