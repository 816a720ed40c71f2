/*
 * Holds the state of one cover upload: the host activity, a handler, the mode, the upload key, the
 * rule info and the dialog. Its callback is the SessionCallback that DialogCallbackForwarder
 * relays events to. cancelPendingCallbacks drops every queued runnable and message on the handler.
 */
package com.hl.live.activity.dialog;

import android.app.Activity;
import android.os.Handler;

import live.room.CoverBreakRuleMsg;

public class UploadSession {
    public UploadCoverDialog uploadCoverDialog;
    public int mode;
    public String uploadKey;

    public CoverBreakRuleMsg ruleInfo;

    /**
     * onUploaded receives the uploaded image URL, and onLoadingChanged reports true when loading
     * starts and false when it ends.
     */
    public interface SessionCallback {
        void onUploaded(String url);

        void onLoadingChanged(boolean start);
    }

    public SessionCallback callback;

    public Activity activity;
    public Handler handler;

    public UploadSession(Activity activity, Handler handler, int mode, String uploadKey) {
        this.activity = activity;
        this.handler = handler;
        this.mode = mode;
        this.uploadKey = uploadKey;
    }

    public void cancelPendingCallbacks() {
        if (this.handler != null) {
            // A null token makes the handler remove all of its pending callbacks and messages.
            this.handler.removeCallbacksAndMessages(null);
        }
    }
}
