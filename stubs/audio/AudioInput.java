// Stand-in for CameraX's AudioSource (camera-video is not served). state holds the state's ordinal + 1
// (CONFIGURED, STARTED, RELEASED).
package audio;

public class AudioInput {

  /** Stands in for the AudioStream that AudioSource reads from. */
  public static class Stream {
    public boolean released;

    public void release() {
      released = true;
    }
  }

  public int state = 1;
  public codec.BufferSupplier bufferSupplier;
  public double amplitude;
  public final Stream captureStream = new Stream();
  public final Stream silentStream = new Stream();
  public boolean monitoring;
  public java.util.concurrent.Executor callbackExecutor;
  public AudioSourceCallback audioCallback;

  public void setBufferSupplier(codec.BufferSupplier bufferSupplier) {
    this.bufferSupplier = bufferSupplier;
  }

  public void stopMonitoring() {
    monitoring = false;
  }

  public void setState(int state) {
    this.state = state;
  }
}
