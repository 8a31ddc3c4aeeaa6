/*
 * Adds a replaceable executor field to ZoomController, set by the constructor.
 */
package app.runner;

import java.util.concurrent.Executor;

/** The zoom controller with the camera executor its tasks run on. */
public class ZoomControl extends ZoomController {
    public Executor executor;

    public ZoomControl(Executor executor) {
        this.executor = executor;
    }
}
