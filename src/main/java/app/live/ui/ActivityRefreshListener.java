/*
 * Handles an asynchronous result for the account-binding screen. Only result code 1 does anything,
 * and that work is posted to the activity's main handler so the view updates run there. The
 * refresh flag, fixed at construction, decides whether the SNS status is also reloaded.
 */
package app.live.ui;

import app.listener2.Callback;

import sns.binding.SnsAccountRepository;

import base.BaseActivity;

import live.room.AccountBindActivity;

public class ActivityRefreshListener implements Callback {
    public final AccountBindActivity activity;
    public final boolean refresh;
    public ActivityRefreshListener(AccountBindActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void onResult(final int code, Object obj) {
        if (code == 1) {
            BaseActivity baseActivity = this.activity;
            String tag = AccountBindActivity.TAG;
            baseActivity.mainHandler.post(new Runnable() {
                public void run() {
                    // The posted runnable may run after the screen has closed, so a finishing or
                    // destroyed activity is skipped.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    if (activity.statusPanel != null && activity.statusText != null) {
                        activity.updateStateView(SnsAccountRepository.SingletonHolder.instance.serverCode);
                    }
                    if (refresh) {
                        activity.refreshSnsStatus();
                    }
                }
            });
        }
    }
}
