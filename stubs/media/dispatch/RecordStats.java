// Stand-in for CameraX's RecordingStats (camera is not served).
package media.dispatch;

public class RecordStats {}
