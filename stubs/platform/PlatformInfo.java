// Stand-in for ExoPlayer's Util.SDK_INT under this name: hands on to the real one.
package platform;

import com.google.android.exoplayer2.util.Util;

public final class PlatformInfo {

  /**
   * Not final, unlike Util.SDK_INT, and assigning it leaves Util.SDK_INT as it was.
   */
  public static int API_LEVEL = Util.SDK_INT;

  private PlatformInfo() {}
}
