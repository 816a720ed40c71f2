// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served): crash reporting is a service, not rebuilt.
// CrashlyticsNativeComponentDeferredProxy: waits for the native crash component; a(proxy, provider) keeps the provider
// it is handed (no native crash is reported).
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class CrashlyticsNativeComponentDeferredProxy {
    public volatile Provider<?> nativeComponentProvider;

    /** The native crash component has arrived: keep its provider. */
    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, Provider<?> provider) {
        proxy.nativeComponentProvider = provider;
    }
}
