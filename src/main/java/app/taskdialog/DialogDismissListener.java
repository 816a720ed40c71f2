/*
 * When the dialog is dismissed, clears the owning TaskRewardDialog's reference to it, so the owner
 * keeps no dismissed dialog.
 */
package app.taskdialog;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class DialogDismissListener implements BaseDialog.DismissListener {
    public final TaskRewardDialog owner;

    public DialogDismissListener(TaskRewardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        owner.dialog = null;
    }
}
