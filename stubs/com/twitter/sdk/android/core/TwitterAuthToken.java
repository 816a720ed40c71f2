// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. TwitterAuthToken: a user's OAuth token and secret. The project reads them under two sets of names:
// token and secret, and (in code built against another release of the kit) b and c; both hold the same values.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;
    public final String secret;
    public final String b;
    public final String c;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
        this.b = token;
        this.c = secret;
    }
}
