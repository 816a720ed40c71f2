/*
 * Callback for ProfileEditActivity whose onResult ignores every code and payload, so any result
 * sent to it is dropped.
 */
package app.login.handlers;

import app.login.ProfileEditActivity;

import app.listener2.Callback;

public class NoOpResultCallback implements Callback {
    public final ProfileEditActivity page;

    public NoOpResultCallback(ProfileEditActivity page) {
        this.page = page;
    }

    @Override
    public void onResult(int code, Object data) {
        // no-op
    }
}
