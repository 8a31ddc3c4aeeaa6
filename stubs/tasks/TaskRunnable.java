// Stand-in for Firebase Performance's small runnables; kind 8 marks an app start in the background.
package tasks;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class TaskRunnable implements Runnable {
    private final int kind;
    private final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ((AppStartTrace) target).startedFromBackground = true;
        }
    }
}
