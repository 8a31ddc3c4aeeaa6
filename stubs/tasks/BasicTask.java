// Adaptor for a completed task of the tasks library: hands on to a Play services Task.
package tasks;

import com.google.android.gms.tasks.Task;

public class BasicTask extends TaskResult {
    public BasicTask(Task<?> task) {
        super(task);
    }
}
