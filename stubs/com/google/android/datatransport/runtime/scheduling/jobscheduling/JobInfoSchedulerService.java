// Stand-in for datatransport's JobInfoSchedulerService (datatransport is not served): a job service with no work.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {

  public static int X;

  @Override
  public boolean onStartJob(JobParameters params) {
    // Returns false, so the job ends at once; datatransport's service starts an upload and returns
    // true.
    return false;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    return false;
  }
}
