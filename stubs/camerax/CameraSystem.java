// Stand-in for CameraX's camera system: its executor and its initialisation future.
package camerax;

import java.util.concurrent.Executor;

public class CameraSystem {
    public final Executor executor;
    public final async.ResultFuture initFuture = new async.ResultFuture();

    public CameraSystem(Executor executor) {
        this.executor = executor;
    }
}
