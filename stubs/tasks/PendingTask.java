// Stand-in for CameraX's OnSurfaceNotInUseListener task: records that it finished.
package tasks;

public class PendingTask {

  public boolean finished;

  public void finish() {
    finished = true;
  }
}
