/*
 * Holds the ErrorHandler it was built with, so that object can be reached when this class acts as
 * the listener for a TaskRewardDialog.
 */
package app.chat.send;

import app.taskdialog.TaskRewardDialog;

public class GiftDialogCallback implements TaskRewardDialog.Listener {
    public final ErrorHandler dialog;

    public GiftDialogCallback(ErrorHandler dialog) {
        this.dialog = dialog;
    }

}
