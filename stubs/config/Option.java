// Stand-in for CameraX Config.Option: a named key of a camera config.
package config;

public final class Option {
    public final String id;

    public Option(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
