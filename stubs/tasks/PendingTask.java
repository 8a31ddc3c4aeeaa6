// Stand-in for a running task: CameraX's OnSurfaceNotInUseListener task (finish) and a Play services Task
// that completion listeners are added to.
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public class PendingTask extends TaskResult {

  public boolean finished;

  public PendingTask() {
    super(new TaskCompletionSource<Object>().getTask());
  }

  public PendingTask(Task<?> task) {
    super(task);
  }

  public void finish() {
    finished = true;
  }

  public void addCompletionListener(Executor executor, taskexec.CompletionForwarder listener) {
    ((Task<Object>) task).addOnCompleteListener(executor, listener);
  }
}
