/*
 * Routes battle clicks to a PkStateView: a battle click either shows a not-available toast or
 * starts the battle, and sendMessage passes text to the room's chat panel through the controller's
 * callback chain.
 */
package rendabex.ui;

import android.view.View;

import app.dialog10.DialogCallback;
import app.ui.dialog.SafeDialog;
import app.dialog.presenter.RendaBexListener;
import room.LiveRoomFragment.ChatPanelHolder;
import app.util8.ToastCompat;

import com.highlive.live.R;

public class BattleClickHandler implements DialogCallback {

    /**
     * Controller whose active state, context and callback every method here reads; it is fixed at
     * construction.
     */
    public final PkStateView battleController;

    public BattleClickHandler(PkStateView controller) {
        this.battleController = controller;
    }

    public void onBattleClick(View view) {
        // An inactive controller gets only the toast, so onBattleStart runs only while isActive
        // reports true.
        if (!PkStateView.isActive(battleController)) {
            ToastCompat.showResToast(battleController.context, R.string.pk_not_available, 0);
        } else {
            battleController.onBattleStart();
        }
    }

    public void sendMessage(String message) {
        // Nothing happens without a callback; when one is set it must be a RendaBexListener, or
        // the cast throws.
        PkStateView.StateCallback stateCallback = battleController.callback;
        if ( stateCallback != null) {
            RendaBexListener listener = (RendaBexListener) stateCallback;
            SafeDialog.DialogCallback dialogCallback = listener.owner.requestTag;
            if (dialogCallback != null) {
                ChatPanelHolder holder = (ChatPanelHolder) dialogCallback;
                // The two boolean flags are passed unchanged to the panel's sendText.
                holder.this$0.sendText(message, true, false);
            }
            // Runs whenever the callback exists, even when no chat panel was registered and the
            // text was dropped.
            listener.owner.opponentUser.hide();

        }
    }

}
