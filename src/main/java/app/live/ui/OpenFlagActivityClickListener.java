/*
 * On click, opens the account settings screen from the bind activity and reports event 13 to the
 * host.
 */
package app.live.ui;

import app.launch.AccountSettingsActivity;
import live.room.AccountBindActivity;
import base.BaseActivity;

public class OpenFlagActivityClickListener implements android.view.View.OnClickListener {
    public final AccountBindActivity host;

    public OpenFlagActivityClickListener(AccountBindActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(android.view.View v) {
        if (host != null) {
            // The intent comes from BaseActivity.createIntent, with the host as the starting
            // context.
            host.startActivity(BaseActivity.createIntent(host, AccountSettingsActivity.class));
        }
        host.reportEvent(13);
    }
}
