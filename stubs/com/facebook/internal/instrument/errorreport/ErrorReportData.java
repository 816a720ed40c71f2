// Stand-in for the Facebook SDK (facebook-core; served, but the project calls obfuscated members that the published
// SDK does not have). Instrument reports (crashes, ANRs, errors) are a service, not rebuilt. ErrorReportData: one error report and the time it was made.
package com.facebook.internal.instrument.errorreport;

public class ErrorReportData {
    public final long timestamp;

    public ErrorReportData(long timestamp) {
        this.timestamp = timestamp;
    }
}
