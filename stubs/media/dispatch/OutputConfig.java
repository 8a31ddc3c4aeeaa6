// Stand-in for CameraX's OutputOptions (camera is not served).
package media.dispatch;

public class OutputConfig {}
