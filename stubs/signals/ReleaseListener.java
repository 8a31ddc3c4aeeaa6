// Stand-in for the ConditionVariable that DefaultAudioSink opens once a track is released.
package signals;

public class ReleaseListener {

  public boolean released;

  public void onReleased() {
    released = true;
  }
}
