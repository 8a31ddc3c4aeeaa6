// Stand-in for CameraX's direct executor: runs each task on the calling thread.
package executorimpl;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
