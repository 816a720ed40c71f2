// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. FetchedAppSettingsManager: c(callback, settings) hands the
// app's settings to a callback that waits for them; a(context, appId, key) is the step that fetches them from the
// server: nothing is fetched (settings are a service here; the fetched settings hold none).
package com.facebook.internal;

import android.content.Context;

public final class FetchedAppSettingsManager {
    public static void a(Context context, String appId, String settingsKey) {
    }

    public static void c(FetchedAppSettingsCallback callback, FetchedAppSettings settings) {
        callback.onSuccess(settings);
    }

    public interface FetchedAppSettingsCallback {
        void onSuccess(FetchedAppSettings settings);

        void onError();
    }
}
