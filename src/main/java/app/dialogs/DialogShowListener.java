/*
 * On show, marks the BoostManager behind the dialog's listener as paused and broadcasts an event
 * to that manager's listeners.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.boost.UpliveJoinDialog;

import com.hl.live.boost.uplive.SelviTecListener;
import com.hl.live.boost.uplive.BoostManager;
import com.hl.live.boost.uplive.BoostPairHolder;

/**
 * When the dialog is shown, sets the manager's flag and notifies its listeners.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final UpliveJoinDialog dialog;

    public DialogShowListener(UpliveJoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        UpliveJoinDialog.ClickListener inviteListener = dialog.listener;
        // With no listener set, showing the dialog changes nothing.
        if (null != inviteListener) {
            // Assumes the listener is a BoostPairHolder; any other implementation fails with
            // ClassCastException.
            BoostManager manager = ((BoostPairHolder) inviteListener).manager;
            // Paused is set before the broadcast so listeners already see it.
            manager.isPaused = true;
            // Notify listeners
            BoostManager.notifyListeners(manager,
                    SelviTecListener.MethodType.onInviteDialogDismiss);
        }
    }
}
