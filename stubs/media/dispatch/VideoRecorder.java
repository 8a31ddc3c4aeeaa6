// Stand-in for CameraX's video Recorder (camera-video is not served): the state the video-source callback reads and writes.
package media.dispatch;

import java.util.concurrent.Future;

public class VideoRecorder {

  public VideoSourceState videoSourceState = VideoSourceState.INACTIVE;
  public Object activeSurface;
  public boolean needsResetBeforeNextStart;
  public boolean resetRequested;
  public RecordingEntry inProgressRecording;
  public Future sourceTimeout;
  public codec.MediaEncoder videoEncoder;
  public double audioAmplitude;

  public void requestReset(boolean force) {
    resetRequested = true;
    needsResetBeforeNextStart = false;
  }

  /** Ends the recording with the given error: its listener gets the final event carrying the code. */
  public void onRecordingError(RecordingEntry recording, int error, Throwable cause) {
    if (recording == inProgressRecording) {
      inProgressRecording = null;
    }
    recording.eventListener.accept(
        new IndexedItem(recording.outputConfig, new RecordStats(), new OutputResult(), error));
  }

  public static void notifySourceStopped(codec.MediaEncoder encoder) {
    encoder.sourceStopped = true;
  }
}
