// Adaptor for the tasks library's task: hands on to a Play services Task.
package tasks;

import com.google.android.gms.tasks.Task;

public class TaskResult {
    public final Task<?> task;

    public TaskResult(Task<?> task) {
        this.task = task;
    }

    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    public Exception getException() {
        return task.getException();
    }

    public Object getResult() {
        return task.getResult();
    }
}
