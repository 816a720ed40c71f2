// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. FacebookSdk: initialization; a(..) .. g(..) but f are the feature-flag callbacks that the project's
// FeatureManager.Callback lambdas call, f(context, appId) would publish the app's install (to no server), and i(..) makes the graph POST request of its GraphRequestCreator.
package com.facebook;

import android.content.Context;

import org.json.JSONObject;

public final class FacebookSdk {
    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }

    public static void a(boolean enabled) {
    }

    public static void b(boolean enabled) {
    }

    public static void c(boolean enabled) {
    }

    public static void e(boolean enabled) {
    }

    public static void f(Context context, String applicationId) {
    }

    public static void g(boolean enabled) {
    }

    public static GraphRequest i(AccessToken accessToken, String graphPath, JSONObject graphObject, GraphRequest.Callback callback) {
        return new GraphRequest(accessToken, graphPath, callback);
    }

    public interface GraphRequestCreator {
        GraphRequest createPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, GraphRequest.Callback callback);
    }
}
