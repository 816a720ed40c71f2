/*
 * Wraps an optional dismiss listener. On dismiss it first forwards the event to the wrapped
 * listener, if there is one, and then clears the owner's newUserGiftDialog reference.
 */
package app.dialog.callbacks;

import android.content.DialogInterface;

import com.valnelor.video.chat.first.FirstRechargeBaseController;

public final class DismissRelay implements DialogInterface.OnDismissListener {
    public final FirstRechargeBaseController owner;
    public final DialogInterface.OnDismissListener dismissListener;

    public DismissRelay(FirstRechargeBaseController firstRechargeBaseController, DialogInterface.OnDismissListener onDismissListener) {
        this.owner = firstRechargeBaseController;
        this.dismissListener = onDismissListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        FirstRechargeBaseController firstRechargeBaseController = this.owner;
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        // A null wrapped listener is allowed; in that case only the reference is cleared.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
        // Cleared after forwarding, so the wrapped listener can still read newUserGiftDialog from
        // the owner while it runs.
        firstRechargeBaseController.newUserGiftDialog = null;
    }
}
