/*
 * Turns a View click on a dialog's positive button into a DialogInterface.OnClickListener call
 * with the dialog proxy and -1, which is the value of DialogInterface.BUTTON_POSITIVE.
 */
package app.ui.dialog2;

import android.content.DialogInterface;
import android.view.View;

import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import messagesync.MessageSyncActivity;

public final class PositiveButtonListener implements View.OnClickListener {
    /**
     * 0 is set by IntMessageDialogBinder and 1 by StringMessageDialogBinder, and both branches
     * behave identically.
     */
    public final int kind;
    public final DialogInterface.OnClickListener listener;
    public final LMDialogProxy dialog;

    public PositiveButtonListener(DialogInterface.OnClickListener listener, LMDialogProxy dialog, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                DialogInterface.OnClickListener target = this.listener;
                LMDialogProxy proxy = this.dialog;
                String helpUrl = MessageSyncActivity.HELP_URL;
                // With a null listener the click does nothing, and this class never dismisses the
                // dialog, so closing it is left to the listener.
                if (target != null) {
                    target.onClick(proxy, -1);
                }
                break;
            default:
                DialogInterface.OnClickListener target2 = this.listener;
                LMDialogProxy proxy2 = this.dialog;
                String helpUrl2 = MessageSyncActivity.HELP_URL;
                if (target2 != null) {
                    target2.onClick(proxy2, -1);
                }
        }
    }
}
