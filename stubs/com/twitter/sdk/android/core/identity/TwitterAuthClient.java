// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. TwitterAuthClient: signs a user in from an activity. No sign-in service: authorize() is
// answered on the main thread through the callback's failure(); a pending sign-in can be cancelled, after which it is
// not answered; activity results (request code 140) have nothing to finish.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.AuthCallback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    /** The request code a sign-in screen answers with. */
    public static final int REQUEST_CODE = 140;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public void authorize(Activity activity, final AuthCallback<TwitterSession> callback) {
        cancelAuthorize();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                callback.failure(new TwitterException("Twitter sign-in is not available"));
            }
        };
        mainHandler.post(pending);
    }

    public void cancelAuthorize() {
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
