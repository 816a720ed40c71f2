/*
 * Dialog button listener that closes the dialog. Three shared instances cover action types 0, 1
 * and 2, and every branch of onClick ends in dismiss, so the clicked button index is ignored.
 */
package app.guild2;

import android.content.DialogInterface;

import messagesync.MessageSyncActivity;

/**
 * 点击后关闭弹窗。
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state apart from the final actionType, so one instance can serve any number of
     * dialogs.
     */
    public static final DismissClickListener dismissListener = new DismissClickListener(0);
    public static final DismissClickListener confirmListener = new DismissClickListener(1);
    public static final DismissClickListener cancelListener = new DismissClickListener(2);


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.actionType) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                String url2 = MessageSyncActivity.HELP_URL;
                dialog.dismiss();
                break;
            // Action type 2 and any other value land here.
            default:


                String url1 = MessageSyncActivity.HELP_URL;
                dialog.dismiss();
                break;

        }

    }
    public DismissClickListener(int actionType) {

        this.actionType = actionType;
    }
    public final int actionType;

}
