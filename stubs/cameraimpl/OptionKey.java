// Stand-in for CameraX's config option id.
package cameraimpl;

/**
 * No equals is defined, so keys match by identity; CameraX options match by id.
 */
public final class OptionKey {
    public final String name;

    public OptionKey(String name) {
        this.name = name;
    }
}
