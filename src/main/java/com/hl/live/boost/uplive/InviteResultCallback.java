package com.hl.live.boost.uplive;

import androidx.core.util.Consumer;

import app.listener2.Callback;

/** The answer to BoostManager.sendInvite's invitation: tells the inviter's consumer whether it was sent (code 1). */
public class InviteResultCallback implements Callback {
    public final BoostManager manager;
    public final Consumer<Boolean> callback;

    public InviteResultCallback(BoostManager manager, Consumer<Boolean> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, Object result) {
        callback.accept(code == 1);
    }
}
