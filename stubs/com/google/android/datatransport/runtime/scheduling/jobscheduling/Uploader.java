// Stand-in for Google's data transport (transport-runtime): event upload is a service, not rebuilt.
// Uploader: its guarded steps h(uploader, context, attempt) and i(uploader) upload nothing and answer null.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public class Uploader {

    /** The guarded step that records an upload attempt for a back end: there are no events, so nothing. */
    public static Object h(Uploader uploader, TransportContext context, int attempt) {
        return null;
    }

    /** The guarded step that removes sent events: none were sent, so nothing. */
    public static Object i(Uploader uploader) {
        return null;
    }
}
