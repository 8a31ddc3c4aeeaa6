// Stand-in for CameraX UseCaseConfigFactory.CaptureType.
package config;

public enum CaptureType {
    STREAM_SHARING
}
