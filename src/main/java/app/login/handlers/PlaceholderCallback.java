/*
 * Callback for SnsBindActivity whose onResult ignores every code and payload, so any result sent
 * to it is dropped.
 */
package app.login.handlers;

import app.login.SnsBindActivity;

import app.listener2.Callback;

public class PlaceholderCallback implements Callback {
    public final SnsBindActivity activity;

    public PlaceholderCallback(SnsBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        // no-op
    }
}
