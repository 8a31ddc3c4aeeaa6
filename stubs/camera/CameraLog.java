// Stand-in for CameraX's Logger (camera is not served): writes to android.util.Log.
package camera;

import android.util.Log;

/**
 * Always logs; CameraX's Logger first checks the log level.
 */
public final class CameraLog {

  private CameraLog() {}

  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }

  public static void warn(String tag, String message) {
    Log.w(tag, message);
  }

  public static void error(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }
}
