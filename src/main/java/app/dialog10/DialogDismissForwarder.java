/*
 * Forwards the dialog's dismiss to the owning VoteDialog's dismissListener.
 */
package app.dialog10;

import android.content.DialogInterface;

/**
 * DismissListener
 */
public class DialogDismissForwarder implements DialogInterface.OnDismissListener {
    public final VoteDialog owner;

    /**
     * 构造函数
     */
    public DialogDismissForwarder(VoteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is read at dismiss time, so one set after construction still fires; if it
        // is null, nothing is called.
        if (owner.dismissListener != null) owner.dismissListener.onDismiss(dialog);
    }
}
