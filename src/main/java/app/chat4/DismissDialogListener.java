/*
 * Closes the owner's alert dialog on a button click and clears the field, so the owner then holds
 * no dialog.
 */
package app.chat4;

import android.content.DialogInterface;

import app.chat4.FamilyListActivity.PopupHolder;

/**
 *点击后关闭弹出的dialog
 */
public class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    public final PopupHolder holder;

    public DismissDialogListener(PopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.owner.alertDialog.dismiss();
        holder.owner.alertDialog = null;
    }

}
