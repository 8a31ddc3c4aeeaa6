// Stand-in for CameraX's SessionConfig.Builder (camera is not served).
package common;

public class CaptureSetupBuilder extends CaptureSetup {}
