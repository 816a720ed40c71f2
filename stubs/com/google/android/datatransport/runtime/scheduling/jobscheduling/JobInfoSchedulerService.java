// Stand-in for Google's data transport (transport-runtime): event upload is a service, not rebuilt.
// JobInfoSchedulerService: the job service that runs scheduled uploads; there is nothing to upload, so a started job
// ends at once; a(service, params), run when an upload has ended, tells the system the job is finished.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    public static void a(JobInfoSchedulerService service, JobParameters params) {
        service.jobFinished(params, false);
    }
}
