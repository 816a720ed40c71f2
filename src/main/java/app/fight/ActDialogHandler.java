/*
 * Shows the reward dialog for a promo pack on behalf of an ActPresenter, and toggles the live
 * fragment's loading indicator when the item download manager reports a busy state. The presenter
 * holds a single menu dialog, so showDialog closes the previous one before it stores and shows the
 * new one.
 */
package app.fight;

import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.presenter.act.ActPresenter;

import app.rentebex.ItemDownloadManager;
import app.rentebex.PromoPack;
import app.rentebex.RewardDialog;

/**
 * function: act活动对话框
 */

public class ActDialogHandler implements ItemDownloadManager.DownloadItem {

    public final ActPresenter parent;

    public ActDialogHandler(ActPresenter parent) {
        this.parent = parent;
    }

    public void showDialog(PromoPack entity) {
        // Dismiss first so the old dialog is not left on screen once menuDialog is overwritten
        // below.
        parent.dismissMenuDialog();
        parent.menuDialog = new RewardDialog(parent.appContext, entity, new RewardCallback(this));
        parent.menuDialog.show();
    }

    @Override
    public void setLoading(boolean busy) {
        // The cast requires the presenter's live fragment to be a BaseFra; any other type throws
        // ClassCastException here.
        if (busy) {
            ((BaseFra) parent.liveFragment).showLoading();
        } else {
            ((BaseFra) parent.liveFragment).dismissLoading();
        }
    }

    /** The reward dialog's callback: the confirm click (app.handlers.ClickDispatcher) reaches the presenter through outer. */
    public static class RewardCallback implements RewardDialog.Callback {
        public final ActDialogHandler outer;

        public RewardCallback(ActDialogHandler outer) {
            this.outer = outer;
        }
    }
}
