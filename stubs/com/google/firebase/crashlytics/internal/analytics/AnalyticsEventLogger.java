// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served), AnalyticsEventLogger: what logs an analytics
// event (its name and parameters) for crash reports.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
