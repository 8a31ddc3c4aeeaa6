// Stand-in for CameraX's executors: direct and main thread.
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CameraExecutors {
    private CameraExecutors() {
    }

    /**
     * New instance per call; CameraX shares one.
     */
    public static executorimpl.DirectExecutor directExecutor() {
        return new executorimpl.DirectExecutor();
    }

    public static Executor mainThread() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
