// Stand-in for CameraX's capture option unpacker.
package cameraimpl;

public interface CaptureOptionUnpacker {
    void unpack(UseCaseSettings useCaseConfig, CaptureSettingsBuilder builder);
}
