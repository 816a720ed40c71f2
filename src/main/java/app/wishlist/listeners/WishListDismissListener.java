/*
 * One dismiss listener for three owner types, picked by the mode given at construction. Mode 0
 * removes a fixed key from a WishListPresenter host's ErrorHandler pendingKeys. Mode 1 unpauses an
 * UpliveJoinDialog's BoostManager and announces the dismiss. Any other mode releases a
 * HomeActivity's dialog queue. The owner's class must fit the mode, or the cast throws
 * ClassCastException.
 */
package app.wishlist.listeners;

import android.content.DialogInterface;

import app.boost.UpliveJoinDialog;
import app.chat.send.ErrorHandler;

import com.hl.live.boost.uplive.SelviTecListener;
import com.hl.live.boost.uplive.BoostManager;
import com.hl.live.boost.uplive.BoostPairHolder;
import com.valnelor.video.chat.presenter.wishlist.WishListPresenter;

import live.room.HomeActivity;

import app.util6.StringCodec;

public final class WishListDismissListener implements DialogInterface.OnDismissListener{
    public final int mode;
    public final Object owner;

    public WishListDismissListener(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    // The mode tells which kind of owner this listener was created for.
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                ErrorHandler errorHandler = ((WishListPresenter) owner).host.getErrorHandler();
                if (errorHandler != null) {
                    String str = StringCodec.decode("", "");
                    // Only the pending key is removed; a missing handler leaves nothing to clean
                    // up.
                    errorHandler.pendingKeys.remove(str);
                    return;
                }
                return;
            case 1:
                UpliveJoinDialog.ClickListener clickListener = ((UpliveJoinDialog) owner).listener;
                if (clickListener != null) {
                    // The dialog's click listener must be a BoostPairHolder. isPaused is cleared
                    // before listeners get onInviteDialogDismiss, so they already see the manager
                    // running.
                    BoostManager manager = ((BoostPairHolder) clickListener).manager;
                    manager.isPaused = false;
                    BoostManager.notifyListeners(manager, SelviTecListener.MethodType.onInviteDialogDismiss);
                    return;
                }
                return;
            default:
                HomeActivity homeActivity = (HomeActivity) owner;
                // The activity is passed back to its own queue's release call.
                homeActivity.dialogQueue.release(homeActivity);
                return;
        }
    }
}
