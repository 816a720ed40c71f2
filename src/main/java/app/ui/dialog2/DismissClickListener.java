/*
 * View click handler that dismisses an LMDialogProxy and serves as the close icon of both message
 * dialog binders. Kind 0 comes from IntMessageDialogBinder and kind 1 from
 * StringMessageDialogBinder, and both kinds dismiss the same way.
 */
package app.ui.dialog2;

import android.view.View;

import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import messagesync.MessageSyncActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final LMDialogProxy dialog;

    public DismissClickListener(LMDialogProxy dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                LMDialogProxy target = this.dialog;
                String helpUrl = MessageSyncActivity.HELP_URL;
                target.dismiss();
                break;
            default:
                LMDialogProxy target2 = this.dialog;
                String helpUrl2 = MessageSyncActivity.HELP_URL;
                target2.dismiss();
        }
    }
}
