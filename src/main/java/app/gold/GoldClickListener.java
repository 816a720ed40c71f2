/*
 * Click handler for a GoldDialog: if the selected amount exceeds the user's gold balance it posts
 * a GoldShortageEvent and shows a toast; otherwise, when the dialog has info, it enqueues a
 * ReportRequest with the info title, current mode and amount, whose DismissListener closes the
 * dialog on success.
 */
package app.gold;

import android.view.View;

import app.coindialog.GoldDialog;
import app.event.EventCenter;
import app.format.TextHelper;
import app.http.request.ReportRequest;
import app.net3.UserManager;
import app.room.ui.GoldShortageEvent;
import app.AppRuntime;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

public class GoldClickListener implements View.OnClickListener {

    public final GoldDialog dialog;

    public GoldClickListener(GoldDialog goldDialog) {
        this.dialog = goldDialog;
    }

    @Override
    public void onClick(View v) {
        // The test is strictly greater, so selecting exactly the balance, such as 100 of 100, goes
        // ahead.
        if (this.dialog.goldSelector.getCurrentGold() > UserManager.instance.getUserInfo().goldCoin) {
            EventCenter.getDefault().post(new GoldShortageEvent());
            TextHelper.showToast(R.string.aaoozz, AppRuntime.getContext(), 0);
        } else if (this.dialog.info != null) {
            HttpManager.getInstance().enqueue(new ReportRequest(this.dialog.info.title, this.dialog.currentMode, this.dialog.goldSelector
                    .getCurrentGold(), new DismissListener(dialog)));
        }
    }
}
