// Stand-in for the Facebook SDK (facebook-core; served, but the project calls obfuscated members that the published
// SDK does not have). Instrument reports (crashes, ANRs, errors) are a service, not rebuilt. ErrorReportHandler: a(..) orders error reports by time; b(..) handles the server's answer to a batch.
package com.facebook.internal.instrument.errorreport;

import com.facebook.GraphResponse;

import java.util.ArrayList;

public class ErrorReportHandler {
    public static int a(ErrorReportData o1, ErrorReportData o2) {
        return Long.compare(o1.timestamp, o2.timestamp);
    }

    /** The batch was not taken by the server: the reports stay where they are. */
    public static void b(ArrayList reports, GraphResponse response) {
    }
}
