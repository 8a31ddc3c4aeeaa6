// Stands in for kotlinx.coroutines' Job(parent) (JobImpl) under the name the code spells.
package coroutines;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public class MasterJob extends JobImpl {
    public MasterJob(Object parent) {
        super((Job) parent);
    }
}
