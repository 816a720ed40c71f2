// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. TwitterApiClient: the API services of one session. No request reaches Twitter: each call
// is answered on the main thread through onFailure with a TwitterException.
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

public class TwitterApiClient {
    public final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    public AccountService getAccountService() {
        return new AccountService() {
            @Override
            public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
                return new FailedCall<>();
            }
        };
    }

    /** A request that is answered with a failure: there is no Twitter service. */
    static final class FailedCall<T> implements Call<T> {
        @Override
        public void enqueue(final ResponseCallback<T> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(FailedCall.this, new TwitterException("Twitter API is not available"));
                }
            });
        }
    }
}
