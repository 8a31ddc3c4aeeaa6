// Stand-in for CameraX's validating session config builder.
package cameraimpl;

public class ValidatedSessionConfig extends BaseSessionConfig {
}
