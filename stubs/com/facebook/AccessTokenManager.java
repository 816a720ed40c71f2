// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. AccessTokenManager: a(manager, callback) refreshes the current
// token; no server answers, so the refresh fails through the callback.
package com.facebook;

public final class AccessTokenManager {
    public static void a(AccessTokenManager manager, AccessToken.AccessTokenRefreshCallback callback) {
        if (callback != null) {
            callback.OnTokenRefreshFailed(new FacebookException("Facebook is not available"));
        }
    }
}
