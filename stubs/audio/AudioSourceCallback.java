// Stand-in for CameraX Recorder's audio-source callback: Y the error handler, Z the recorder (TaskRunnable kind 5
// keeps a camera-state live data in Y).
package audio;

public class AudioSourceCallback {

  public Object Y;
  public Object Z;
}
