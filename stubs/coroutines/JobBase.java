// Adaptor for a coroutine job: hands on to a kotlinx.coroutines Job.
package coroutines;

import kotlinx.coroutines.Job;

public class JobBase {
    public final Job job;

    public JobBase(Job job) {
        this.job = job;
    }

    public Object invokeOnCompletion(bridge.CompletionCallback callback) {
        return job.invokeOnCompletion(callback);
    }
}
