// Stand-in for CameraX's logging and thread helpers.
package cameracore;

import android.os.Looper;
import android.util.Log;

public final class CoreUtils {
    private CoreUtils() {
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logWarning(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }
}
