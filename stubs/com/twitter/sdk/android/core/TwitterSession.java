// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. TwitterSession: a signed-in user's id, screen name and OAuth token.
package com.twitter.sdk.android.core;

public class TwitterSession {
    public final TwitterAuthToken authToken;
    public final long userId;
    public final String userName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        this.authToken = authToken;
        this.userId = userId;
        this.userName = userName;
    }
}
