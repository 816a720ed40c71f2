/*
 * On click, opens ZalnoTroManager's chat activity from the presenter's context with argument 3,
 * then calls UploadScheduler's syncIfDue and records analytics event 1540, in that order.
 */
package app.listeners2;

import android.view.View;

import app.zalnotro.ZalnoTroManager;
import app.config9.UploadScheduler;
import app.util2.Analytics;

public class OpenShopClickListener implements View.OnClickListener {
    public final SideMenuPresenter presenter;

    public OpenShopClickListener(SideMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ZalnoTroManager.INSTANCE.openChatActivity(presenter.context, 3);
        UploadScheduler.instance.syncIfDue();
        Analytics.track(1540);
    }

}
