// Stands in for CameraX Preconditions.checkState (message first).
package checks;

public final class Conditions {
    public static void requireState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
