package app.chat4;

import android.content.DialogInterface;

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
        holder.owner.dialog.dismiss();
        holder.owner.dialog = null;
    }

}
