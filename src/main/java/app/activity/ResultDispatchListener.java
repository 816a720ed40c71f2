/*
 * Forwards a type 1 result to the account list refresh by posting it to the screen's main handler,
 * so the refresh runs on that handler's thread and not on the caller's.
 */
package app.activity;

import account.social.activity.SnsAccountListActivity;

import app.listener2.Callback;

public class ResultDispatchListener implements Callback {

    public final SnsAccountListActivity activity;

    public ResultDispatchListener(SnsAccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object data) {
        // Results that arrive after the screen has begun finishing are dropped, so no refresh is
        // queued for a closing screen.
        if(activity.isFinishing()){
            return;
        }
        if (type == 1) {
            activity.mainHandler2.post(new Runnable() {
                @Override
                public void run() {
                    SnsAccountListActivity.refreshAccountList(activity, data);
                }
            });
        }
    }
}
