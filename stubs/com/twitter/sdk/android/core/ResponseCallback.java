// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. ResponseCallback: told how an API request ended: its answer (data) or the failure.
package com.twitter.sdk.android.core;

import app.events.AuthResult;

public interface ResponseCallback<T> {
    void onResponse(Call<T> call, AuthResult<T> result);

    void onFailure(Call<T> call, Throwable t);
}
