/*
 * DialogInterface button handler whose only effect, for any kind, is to dismiss the dialog it is
 * called with; the which argument is ignored.
 */
package app.ui.dialog2;

import android.content.DialogInterface;

import messagesync.MessageSyncActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * These two instances hold no dialog reference, so each can be shared by any number of
     * dialogs.
     */
    public static final DismissDialogListener DISMISS = new DismissDialogListener(0);
    public static final DismissDialogListener DISMISS_OTHER = new DismissDialogListener(1);
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                String helpUrl = MessageSyncActivity.HELP_URL;
                dialog.dismiss();
                break;
            default:
                String helpUrl2 = MessageSyncActivity.HELP_URL;
                dialog.dismiss();
        }
    }
}
