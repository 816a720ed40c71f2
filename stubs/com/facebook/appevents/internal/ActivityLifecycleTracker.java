// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. ActivityLifecycleTracker: a(..) and d(..) are the lambda bodies that the project's runnables and
// FeatureManager.Callback call; app events are not reported.
package com.facebook.appevents.internal;

public class ActivityLifecycleTracker {
    public static void a(long time, String activityName) {
    }

    public static void d(boolean enabled) {
    }
}
