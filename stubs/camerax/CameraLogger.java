// Stand-in for CameraX's logger: hands on to android.util.Log.
package camerax;

import android.util.Log;

public final class CameraLogger {
    private CameraLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
