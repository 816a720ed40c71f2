package callbacks;

import android.view.View;

import app.dialog13.LiveRoomRankFragment;

/**
 * A tap on the rank page's bottom entry, shown where the store can't pay here (restricted region, web pay only, pay
 * off): shows the page's recharge tip dialog (RechargePage.showPayDialog), which leads to the other ways to pay.
 */
public class ActionClickListener implements View.OnClickListener {
    public final LiveRoomRankFragment fragment;

    public ActionClickListener(LiveRoomRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.presenter != null) {
            fragment.presenter.showPayDialog(0);
        }
    }
}
