// Stand-in for Firebase Crashlytics (not served), DataTransportCrashlyticsReportSender: a(report) is the transform that
// the project's lambda calls before a report is sent; crash reporting is not rebuilt, so a report encodes to no bytes.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class DataTransportCrashlyticsReportSender {
    public static byte[] a(CrashlyticsReport report) {
        return new byte[0];
    }
}
