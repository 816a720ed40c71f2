/*
 * Handles the exit dialog's leave button by sending an analytics report and, when an exit listener
 * is set, asking its owner to open the image picker; without a listener only the report is sent.
 */
package com.hl.live.activity.dialog;

import app.live.ui.ExitDialogCallback;

import android.view.View;

import app.util2.Analytics;

public class ExitDialogLeaveListener implements View.OnClickListener {

    public final LiveUploadExitDialog dialog;

    public ExitDialogLeaveListener(LiveUploadExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportEvent(13130201);
        ExitDialogCallback listener = (ExitDialogCallback) dialog.exitListener;
        if (listener != null) {
            listener.owner.openImagePicker();
        }
    }

}
