// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served): crash reporting is a service, not rebuilt.
// The project sets keys, a user id and the collection switch; the stand-in reports nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }

    public void setCustomKey(String key, String value) {
    }

    public void setCustomKey(String key, long value) {
    }

    public void setUserId(String identifier) {
    }
}
