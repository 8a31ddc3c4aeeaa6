// Adaptor for a running task of the tasks library: hands on to a Play services Task.
package tasks;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class PendingTask extends TaskResult {
    public PendingTask(Task<?> task) {
        super(task);
    }

    public void addCompletionListener(Executor executor, taskexec.CompletionForwarder listener) {
        ((Task<Object>) task).addOnCompleteListener(executor, listener);
    }
}
