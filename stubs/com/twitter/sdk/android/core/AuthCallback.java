// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. AuthCallback: told how a sign-in (or other kit request) ended: success with its
// result (data = the signed-in session), or failure with the error.
package com.twitter.sdk.android.core;

import app.events.AuthResult;

public interface AuthCallback<T> {
    void success(AuthResult<T> result);

    void failure(TwitterException exception);
}
