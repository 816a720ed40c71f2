// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served): crash reporting is a service, not rebuilt.
// SessionReportingCoordinator: a(coordinator, task), run when sending a report has ended, tells whether it was sent.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {

    public static boolean a(SessionReportingCoordinator coordinator, Task<?> task) {
        return task.isSuccessful();
    }
}
