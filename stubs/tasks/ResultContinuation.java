// Stand-in for the tasks library's continuation.
package tasks;

public interface ResultContinuation {
    Object processFetchResult(TaskResult task);
}
