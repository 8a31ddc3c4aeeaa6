// Stand-in for CameraX's image processing exception (CameraX is not served).
package androidx.camera.core;

public class ProcessingException extends Exception {
}
