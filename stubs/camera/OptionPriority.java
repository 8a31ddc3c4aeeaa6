// Stands in for CameraX Config.OptionPriority.
package camera;

public enum OptionPriority {
    ALWAYS_OVERRIDE,
    REQUIRED,
    OPTIONAL
}
