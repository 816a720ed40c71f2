// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. AccessToken: a token string, and the current one; the callback of a token refresh.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public interface AccessTokenRefreshCallback {
        void OnTokenRefreshed(AccessToken accessToken);

        void OnTokenRefreshFailed(FacebookException exception);
    }
}
