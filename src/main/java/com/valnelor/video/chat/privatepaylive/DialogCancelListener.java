/*
 * Passes a dialog's cancel event on to a GuideListener. A null callback turns cancel into a no-op,
 * and the controller argument is not kept.
 */
package com.valnelor.video.chat.privatepaylive;

import android.content.DialogInterface;

import app.live.guide.GuideListener;

public class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final GuideListener cancelCallback;

    public DialogCancelListener(PrivatePayLiveController controller, GuideListener cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
    }
}
