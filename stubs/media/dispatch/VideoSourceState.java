// Stand-in for CameraX's VideoOutput.SourceState (camera-video is not served).
package media.dispatch;

public enum VideoSourceState {
  ACTIVE_STREAMING,
  ACTIVE_NON_STREAMING,
  INACTIVE
}
