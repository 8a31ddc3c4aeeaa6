// Stand-in for CameraX's camera control (CameraX is not served).
package androidx.camera.core;

/**
 * Only the exception is declared; CameraX's CameraControl also declares torch, zoom and focus
 * methods.
 */
public interface CameraControl {
    final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }
}
