// Stand-in for the name helper of CameraX's unboxed EncoderImpl.InternalState (camera-video is not served).
package codec;

public final class StateNames {

  private static final String[] NAMES = {
    "CONFIGURED", "STARTED", "PAUSED", "STOPPING", "PENDING_START", "PENDING_START_PAUSED",
    "PENDING_RELEASE", "ERROR", "RELEASED"
  };

  private StateNames() {}

  public static String nameOf(int state) {
    return state >= 1 && state <= NAMES.length ? NAMES[state - 1] : "null";
  }
}
