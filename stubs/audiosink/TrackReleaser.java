// Stand-in for DefaultAudioSink's static release state: the lock, pending count and shared executor.
package audiosink;

import java.util.concurrent.ExecutorService;

public final class TrackReleaser {

  public static Object releaseLock = new Object();
  public static int pendingReleaseCount;
  public static ExecutorService releaseExecutor;

  private TrackReleaser() {}
}
