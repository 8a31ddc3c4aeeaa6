// Stand-in for CameraX's Recorder.RecordingRecord (camera-video is not served).
package media.dispatch;

import java.util.function.Consumer;

public class RecordingEntry {

  public boolean persistent;
  public OutputConfig outputConfig;
  public Consumer<RecordingEvent> eventListener;
}
