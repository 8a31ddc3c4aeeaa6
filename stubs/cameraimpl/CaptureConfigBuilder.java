// Stand-in for CameraX's capture config builder: its capture callbacks.
package cameraimpl;

import java.util.ArrayList;
import java.util.List;

public class CaptureConfigBuilder {
    public final List<Object> callbacks = new ArrayList<>();

    public void addCallback(app.runner.CaptureCallbackAdapter callback) {
        callbacks.add(callback);
    }
}
