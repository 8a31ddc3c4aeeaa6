// Stand-in for ExoPlayer's DefaultDrmSessionManager under this name: hands out sessions for a format.
package session;

import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class SessionManager {

  /** A session acquired on a looper for a format. */
  public static class Session {
    public final Looper looper;
    public final player.TrackFormat format;

    Session(Looper looper, player.TrackFormat format) {
      this.looper = looper;
      this.format = format;
    }
  }

  public int prepareCount;
  public Looper playbackLooper;
  public final Set<Object> references = new LinkedHashSet<>();

  public Session acquireSession(
      Looper looper, Object eventDispatcher, player.TrackFormat format, boolean shouldReportAcquire) {
    // Always a new session: the dispatcher and report flag are ignored, and neither prepareCount
    // nor references is checked or updated, unlike ExoPlayer, which requires a prepared manager
    // and counts session references.
    return new Session(looper, format);
  }
}
