// Stand-in for Google's data transport (transport-runtime): event upload is a service, not rebuilt.
// WorkInitializer: a(initializer), the guarded step that schedules an upload for each back end with stored events,
// finds none and answers null; b(initializer), the job that runs it, schedules nothing.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {

    public static Object a(WorkInitializer initializer) {
        return null;
    }

    public static void b(WorkInitializer initializer) {
        a(initializer);
    }
}
