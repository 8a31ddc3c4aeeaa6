// Stand-in for CameraX's OutputResults (camera is not served).
package media.dispatch;

public class OutputResult {}
