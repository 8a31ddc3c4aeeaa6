// Stand-in for CameraX's SessionConfig.BaseBuilder (camera is not served).
package common;

import java.util.ArrayList;
import java.util.List;

public class CaptureSetup {

  /** Stands in for CaptureConfig.Builder. */
  public static class Base {
    public final List<Object> captureHooks = new ArrayList<>();
  }

  public final Base base = new Base();
  public final List<Object> sessionHooks = new ArrayList<>();
}
