// Stand-in for CameraX's processing error listener: keeps the last error.
package consumers;

public class ErrorConsumer {
    public Throwable lastError;

    public void accept(Throwable error) {
        lastError = error;
    }
}
