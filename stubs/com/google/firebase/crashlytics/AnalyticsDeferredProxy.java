// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served): crash reporting is a service, not rebuilt.
// AnalyticsDeferredProxy: waits for the analytics component. a(proxy, provider) keeps the provider it is handed
// (nothing subscribes to analytics); b(proxy, name, params), the logging of an event, sends it nowhere.
package com.google.firebase.crashlytics;

import android.os.Bundle;

import com.google.firebase.inject.Provider;

public class AnalyticsDeferredProxy {
    public volatile Provider<?> analyticsProvider;

    /** The analytics component has arrived: keep its provider. */
    public static void a(AnalyticsDeferredProxy proxy, Provider<?> provider) {
        proxy.analyticsProvider = provider;
    }

    /** Logs an analytics event: there is no analytics service, so it goes nowhere. */
    public static void b(AnalyticsDeferredProxy proxy, String name, Bundle params) {
    }
}
