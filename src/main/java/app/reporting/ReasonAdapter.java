package app.reporting;

import android.app.Activity;

/** What ReportManager.tryAcquire registers: it says whether it may take the slot for the activity. */
public interface ReasonAdapter {
    boolean canAcquire(Activity activity);
}
