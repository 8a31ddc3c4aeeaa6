// Stand-in for the tasks library's forwarder: completes a task source as a task completes.
package taskexec;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class CompletionForwarder implements OnCompleteListener<Object> {
    private final tasks.TaskSource source;

    public CompletionForwarder(int kind, tasks.TaskSource source) {
        this.source = source;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (task.isCanceled()) {
            source.task.trySetException(new java.util.concurrent.CancellationException());
        } else if (task.isSuccessful()) {
            source.task.trySetResult(task.getResult());
        } else {
            source.task.trySetException(task.getException());
        }
    }
}
