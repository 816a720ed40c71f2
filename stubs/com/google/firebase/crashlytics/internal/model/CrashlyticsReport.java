// Stand-in for Firebase Crashlytics (not served), CrashlyticsReport: the report type that the project's transformer
// lambda hands to DataTransportCrashlyticsReportSender.
package com.google.firebase.crashlytics.internal.model;

public class CrashlyticsReport {
}
