/*
 * When the prompt dialog closes, it clears owner.promptDialog, resumes the owner's dispatcher if
 * there is one, and reports the dialog's status with how long it was shown.
 */
package app.live.ui5;

import android.content.DialogInterface;

import app.form.AnchorPrivData;

public class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final GiftNoticeController owner;
    public final AnchorPrivData dialog;

    public PopupDismissListener(GiftNoticeController owner, AnchorPrivData dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.promptDialog = null;
        if (owner.dispatcher != null) {
            owner.dispatcher.resume();
        }
        // Seconds shown is the current time in seconds minus lastShownTime; shown at 1000 and
        // dismissed at 1012 gives 12.
        GiftNoticeController.reportEvent(owner, this.dialog.status, (int) (System.currentTimeMillis() / 1000L - owner.lastShownTime));
    }
}
