/*
 * Handles the exit dialog's confirm button by sending an analytics report, dismissing the exit
 * listener owner's exit dialog proxy when there is one, and then having LiveRoomActivity report
 * the screen state for that owner.
 */
package com.hl.live.activity.dialog;

import app.live.ui.ExitDialogCallback;

import android.view.View;

import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.util2.Analytics;

import live.room.LiveRoomActivity;

public class ExitDialogConfirmListener implements View.OnClickListener {

    public final LiveUploadExitDialog dialog;

    public ExitDialogConfirmListener(LiveUploadExitDialog dialog) {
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
            // Runs whenever a listener exists, even when there was no proxy to dismiss.
            LiveRoomActivity.reportScreenState(listener.owner);
        }
    }

}
