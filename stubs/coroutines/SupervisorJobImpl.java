// Stands in for kotlinx.coroutines' SupervisorJob(parent): a child's failure does not cancel it.
package coroutines;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public class SupervisorJobImpl extends JobImpl {
    public SupervisorJobImpl(Object parent) {
        super((Job) parent);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}
