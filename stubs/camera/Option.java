// Stands in for CameraX Config.Option: an option named by its id, with the token it stands for.
package camera;

public final class Option {
    public final String id;

    public final Object token;

    public Option(String id, Object token) {
        this.id = id;
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Option && ((Option) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
