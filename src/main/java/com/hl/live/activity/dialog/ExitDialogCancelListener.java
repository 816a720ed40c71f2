/*
 * Handles the exit dialog's cancel button by sending an analytics report and then, when the dialog
 * has an exit listener, dismissing that listener owner's exit dialog proxy if it exists. The exit
 * listener is cast to ExitDialogCallback, so any other type stored there throws
 * ClassCastException.
 */
package com.hl.live.activity.dialog;

import app.live.ui.ExitDialogCallback;

import android.view.View;

import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.util2.Analytics;

//留在此处
public class ExitDialogCancelListener implements View.OnClickListener {

    public final LiveUploadExitDialog dialog;

    public ExitDialogCancelListener(LiveUploadExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportEvent(13130202);
        ExitDialogCallback listener = (ExitDialogCallback) dialog.exitListener;
        if (listener != null) {
            LMDialogProxy proxy = listener.owner.exitDialog;
            if (proxy != null) {
                proxy.dismiss();
            }
        }
    }

}
