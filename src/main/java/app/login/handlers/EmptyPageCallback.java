/*
 * Callback for PhoneLoginActivity whose onResult ignores every code and payload, so any result
 * sent to it is dropped.
 */
package app.login.handlers;

import app.login.PhoneLoginActivity;

import app.listener2.Callback;

public class EmptyPageCallback implements Callback {
    public final PhoneLoginActivity page;

    public EmptyPageCallback(PhoneLoginActivity page) {
        this.page = page;
    }

    @Override
    public void onResult(int code, Object data) {
        // no-op
    }
}
