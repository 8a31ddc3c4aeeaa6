// Stand-in for CameraX's session config: repeating capture callbacks and session callbacks.
package cameraimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseSessionConfig {
    public final CaptureConfig repeatingConfig = new CaptureConfig();
    public final List<Object> sessionCallbacks = new ArrayList<>();

    /** The repeating capture config: its callbacks and tags. */
    public static class CaptureConfig {
        public final List<Object> captureCallbacks = new ArrayList<>();
        public final TagBundle tagBundle = new TagBundle();

        public void addCaptureCallback(CameraCaptureCallback callback) {
            captureCallbacks.add(callback);
        }
    }

    public static class TagBundle {
        public final Map<String, Object> tags = new HashMap<>();
    }
}
