// Stands in for a surface size (width, height) under the name the code spells; passed to listener methods that ignore it.
package app.surface;

public final class SurfaceSize {
}
