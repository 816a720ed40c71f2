/*
 * On click, reports analytics event 152804 and opens LiveSettingActivity from the account-binding
 * activity through BaseActivity.createIntent. It then reports event 17 through the activity.
 */
package app.live.ui;

import android.content.Context;
import android.view.View;

import app.live2.LiveSettingActivity;

import live.room.AccountBindActivity;

import base.BaseActivity;

import app.util2.Analytics;

public class OpenActivityClickListener implements View.OnClickListener {
    public final AccountBindActivity activity;
    public OpenActivityClickListener(AccountBindActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        Analytics.report(152804);
        Context context = this.activity;
        int defaultMode = LiveSettingActivity.DEFAULT_STATE;
        // The null check skips only the launch; reportEvent is still called on the same reference
        // afterwards.
        if (context != null) {
            context.startActivity(BaseActivity.createIntent(context, LiveSettingActivity.class));
        }
        AccountBindActivity activity = this.activity;
        String tag = AccountBindActivity.TAG;
        activity.reportEvent(17);
    }
}
