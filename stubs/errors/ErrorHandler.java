// Stand-in for CameraX's audio-source error callback (camera-video is not served): keeps the error.
package errors;

public class ErrorHandler {

  public Throwable error;

  public void onError(Throwable error) {
    this.error = error;
  }
}
