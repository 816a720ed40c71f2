/*
 * Dismiss hook for a BaseDialog that clears the host's confirmDialog reference whenever the holder
 * has a listener. That listener must be a CallbackAdapter, or the cast throws.
 */
package app.dialog10;

import app.ui5.CallbackAdapter;
import com.lorbenix.lmdialogcomponent.BaseDialog;

public class DialogDismissListener implements BaseDialog.DismissListener {
    public final PopupViewHolder holder;

    public DialogDismissListener(PopupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        if (this.holder.listener != null) {
            ((CallbackAdapter) this.holder.listener).host.confirmDialog = null;
        }
    }
}
