// Stand-in for CameraX's VideoRecordEvent (camera-video is not served).
package media.dispatch;

public class RecordingEvent {

  public final OutputConfig outputConfig;
  public final RecordStats stats;

  public RecordingEvent(OutputConfig outputConfig, RecordStats stats) {
    this.outputConfig = outputConfig;
    this.stats = stats;
  }
}
