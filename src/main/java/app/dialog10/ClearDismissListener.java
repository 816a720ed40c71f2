/*
 * Clears the owner's birthday picker reference once that dialog is dismissed, so the owner stops
 * holding a dismissed dialog.
 */
package app.dialog10;

import android.content.DialogInterface;

public class ClearDismissListener implements DialogInterface.OnDismissListener {
    public final BirthdayDialog owner;

    /**
     * 构造函数
     */
    public ClearDismissListener(BirthdayDialog owner) {
        this.owner = owner;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        owner.birthdayPickerDialog = null;
    }
}
