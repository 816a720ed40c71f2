/*
 * Handles a dismiss click on a popup holder: with no callback it dismisses the holder's own
 * dialog; with one, it closes the host's confirm dialog if that is showing.
 */
package app.dialog10;

import android.view.View;

import app.ui5.CallbackAdapter;
import com.lorbenix.lmdialogcomponent.BaseDialog;

public class PopupDismissClickListener implements View.OnClickListener {
    /** 所属持有者 */
    public final PopupViewHolder holder;

    public PopupDismissClickListener(PopupViewHolder holder) {
        this.holder = holder;
    }

    @Override public void onClick(View v) {
        final BaseDialog dialog = holder.dialog;

        // Nothing happens until the holder has a dialog.
        if (dialog != null) {
            PopupViewHolder.PopupCallback listener = holder.listener;

            if (listener != null) {
                // A set listener must be a CallbackAdapter; in this branch the holder's own dialog
                // is not dismissed, and the host's confirm dialog is closed only while it is
                // shown.
                CallbackAdapter adapter = (CallbackAdapter) listener;
                PopupViewHolder popupHolder = adapter.host.confirmDialog;
                if (popupHolder != null) {
                    BaseDialog shownDialog = popupHolder.dialog;
                    if (shownDialog != null && shownDialog.isShow()) {
                        BaseDialog currentDialog = adapter.host.confirmDialog.dialog;
                        if (currentDialog != null) {
                            currentDialog.dismiss();
                        }
                    }
                }
            } else {
                dialog.dismiss();
            }
        }
    }
}
