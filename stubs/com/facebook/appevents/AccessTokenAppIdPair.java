// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. AccessTokenAppIdPair: the access token and application id that
// a queue's events are kept under (equal when both are).
package com.facebook.appevents;

import java.util.Objects;

public class AccessTokenAppIdPair {
    private final String accessTokenString;
    private final String applicationId;

    public AccessTokenAppIdPair(String accessTokenString, String applicationId) {
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccessTokenAppIdPair)) {
            return false;
        }
        AccessTokenAppIdPair pair = (AccessTokenAppIdPair) other;
        return Objects.equals(accessTokenString, pair.accessTokenString) && Objects.equals(applicationId, pair.applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessTokenString, applicationId);
    }
}
