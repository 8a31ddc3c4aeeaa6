// Stand-in for CameraX's session config builder; its capture config is the repeating one.
package cameraimpl;

public class SessionConfigBuilder extends ValidatedSessionConfig {
    public final CaptureConfig sessionConfig = repeatingConfig;
}
