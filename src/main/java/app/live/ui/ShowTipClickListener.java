/*
 * On click, hides the sync badge, records that the tip was shown, opens the social account list
 * and reports event 3.
 */
package app.live.ui;

import account.social.activity.SnsAccountListActivity;
import app.AppRuntime;
import app.settings3.PrefsStore;
import app.util2.Analytics;
import live.room.AccountBindActivity;

public class ShowTipClickListener implements android.view.View.OnClickListener {
    public final AccountBindActivity host;

    public ShowTipClickListener(AccountBindActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(android.view.View v) {
        // INVISIBLE keeps the badge's layout space, so surrounding views do not shift.
        if (host.syncBadge.getVisibility() == android.view.View.VISIBLE) {
            host.syncBadge.setVisibility(android.view.View.INVISIBLE);
        }
        Analytics.track(1526);
        // The flag is written only the first time; later clicks find it true and skip the write.
        if (!PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.KEY_TIP_SHOWN, false)) {
            PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_TIP_SHOWN, true);
        }
        SnsAccountListActivity.start(host);
        host.reportEvent(3);
    }
}
