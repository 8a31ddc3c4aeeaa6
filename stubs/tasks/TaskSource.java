// Adaptor for the tasks library's completion source: hands on to a Play services TaskCompletionSource.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskSource {
    public final TaskCompletionSource<Object> task = new TaskCompletionSource<>();
}
