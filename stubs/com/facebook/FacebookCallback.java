// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. FacebookCallback: the outcome of a sign-in.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
