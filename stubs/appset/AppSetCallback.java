// Stand-in for the GMS IAppSetIdCallback binder: carries the task source to complete.
package appset;

import android.os.Binder;

import tasks.TaskSource;

public class AppSetCallback extends Binder {
    public final TaskSource source;

    public AppSetCallback(TaskSource source) {
        this.source = source;
    }
}
