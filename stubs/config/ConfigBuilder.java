// Stand-in for CameraX ExtendableBuilder / UseCaseConfig.Builder.
package config;

public interface ConfigBuilder {
    MutableConfig getConfigProvider();

    UseCaseConfig createSessionConfig();
}
