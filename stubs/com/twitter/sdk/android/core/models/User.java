// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. User: the profile fields that the project reads.
package com.twitter.sdk.android.core.models;

public class User {
    public final String email;
    public final String profileImageUrl;

    public User(String email, String profileImageUrl) {
        this.email = email;
        this.profileImageUrl = profileImageUrl;
    }
}
