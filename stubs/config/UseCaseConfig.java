// Stand-in for CameraX UseCaseConfig.
package config;

public interface UseCaseConfig extends Config {
    Option CAPTURE_TYPE = new Option("useCase.captureType");
}
