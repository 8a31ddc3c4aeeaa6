// Stand-in for a CameraX Quirk.
package workaround;

public interface Workaround {
}
