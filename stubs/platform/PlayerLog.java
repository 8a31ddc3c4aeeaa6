// Stand-in for ExoPlayer's Log under this name: hands on to the real one.
package platform;

import com.google.android.exoplayer2.util.Log;

public final class PlayerLog {

  private PlayerLog() {}

  public static void error(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }
}
