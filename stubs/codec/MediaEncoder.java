// Stand-in for CameraX's EncoderImpl (camera-video is not served). state holds the state's ordinal + 1.
package codec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class MediaEncoder {

  public String tag = "Encoder";
  public final Object lock = new Object();
  public int state = 1;
  public EncoderEvents callback;
  public Executor callbackExecutor;
  public final List<Object> bufferListeners = new ArrayList<>();
  public final List<Object> flushCompleters = new ArrayList<>();
  public boolean sourceStopped;
  public int errorCode;
  public Throwable error;

  /** Moves to the ERROR state and keeps the error. */
  public void handleError(int code, String message, Throwable error) {
    this.errorCode = code;
    this.error = error;
    this.state = 8;
  }
}
