// Stand-in for CameraX's use case config: its options and default capture config.
package cameraimpl;

public class UseCaseSettings {
    public final MutableOptionSet config = MutableOptionSet.create();
    public CaptureSettings defaultCaptureSettings;

    public CaptureSettings getDefaultCaptureSettings() {
        return defaultCaptureSettings;
    }
}
