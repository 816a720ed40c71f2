/*
 * Passes the outcome of the final bind call to the fragment's bindListener, reporting full success
 * for code 1 and a bind error for code 2.
 */
package app.bind;

import account.social.activity.BindActivity;

import com.hl.user.account.social.view.ui.EmailBindVerifiCodeFrg;

import base.BaseActivity;

import app.listener2.Callback;

public class BindResultCallback implements Callback {

    public final EmailBindVerifiCodeFrg frg;
    public final BaseActivity hostActivity;

    public BindResultCallback(EmailBindVerifiCodeFrg frg, BaseActivity hostActivity) {
        this.frg = frg;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onResult(int code, Object body) {
        // All work is posted to the fragment's uiHandler, so the loading view is dismissed and the
        // listener called on that handler's thread.
        frg.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Codes other than 1 and 2 do nothing and leave the loading view shown; each
                // branch also does nothing when the activity is null or finishing or no
                // bindListener is set.
                if (code == 1) {

                    if(hostActivity != null && !hostActivity.isFinishing()) {
                        if(frg.bindListener != null) {
                            hostActivity.dismissLoading();
                            frg.bindListener.onStatus(BindActivity.BindStatus.E_ALL_SUCCESS);
                        }
                    }
                } else if (code == 2) {
                    if(hostActivity != null && !hostActivity.isFinishing()) {
                        if(frg.bindListener != null) {
                            hostActivity.dismissLoading();
                            frg.bindListener.onStatus(BindActivity.BindStatus.E_BIND_ERROR);
                        }
                    }
                }

            }
        });

    }
}
