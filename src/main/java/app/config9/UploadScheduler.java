package app.config9;

import app.stats3.ReportUtils;
import app.task5.ThreadPools;

/**
 * Hands the app's log file to the report upload (ReportUtils.uploadLogFile) once one has been asked for:
 * requestSync marks an upload as due, syncIfDue (the customer-service and shop entries) runs it on a worker thread.
 */
public class UploadScheduler {
    public static final UploadScheduler instance = new UploadScheduler();

    public boolean due;

    public synchronized void requestSync() {
        due = true;
    }

    public void syncIfDue() {
        synchronized (this) {
            if (!due) {
                return;
            }
            due = false;
        }
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                ReportUtils.INSTANCE.uploadLogFile();
            }
        });
    }
}
