// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. Call: a request to the Twitter API, answered through a ResponseCallback.
package com.twitter.sdk.android.core;

public interface Call<T> {
    void enqueue(ResponseCallback<T> callback);
}
