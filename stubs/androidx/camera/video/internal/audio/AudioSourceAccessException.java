// Stand-in for CameraX's AudioSourceAccessException (camera-video is not served).
package androidx.camera.video.internal.audio;

public class AudioSourceAccessException extends Exception {

  public AudioSourceAccessException(String message, Throwable cause) {
    super(message, cause);
  }
}
