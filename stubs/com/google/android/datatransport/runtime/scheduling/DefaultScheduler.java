// Stand-in for Google's data transport (transport-runtime), DefaultScheduler: the transport carries crash and push
// reports, a service that is not rebuilt. b(scheduler, context, event) is the critical section that the project's
// GuardedUploadTask runs; the stand-in schedules nothing and gives no result.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public class DefaultScheduler {
    public static Object b(DefaultScheduler scheduler, TransportContext context, EventInternal event) {
        return null;
    }
}
