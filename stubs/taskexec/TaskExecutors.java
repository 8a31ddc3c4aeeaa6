// Stand-in for the tasks library's executors: hands on to Guava's direct executor service.
package taskexec;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;

public final class TaskExecutors {
    public static final ExecutorService DIRECT = MoreExecutors.newDirectExecutorService();

    private TaskExecutors() {
    }
}
