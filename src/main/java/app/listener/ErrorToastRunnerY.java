/*
 * Handles the email login result for EmailLoginActivity3 on the activity's mainHandler. It stops
 * if the activity is finishing or destroyed. Otherwise it dismisses loading, then either opens
 * EmailLoginActivity for codes 12005 and 12006 or shows a toast chosen by code.
 */
package app.listener;

import com.highlive.live.R;

import app.listener2.Callback;
import app.login7.EmailLoginActivity;
import app.login7.EmailLoginActivity3;
import app.login8.ToastUtil;

/**
 * ErrorToastRunnerY: Login task result
 */
public class ErrorToastRunnerY implements Callback {
    
    public final EmailLoginActivity3 activityYY;

    public ErrorToastRunnerY(EmailLoginActivity3 activityYY) {
        this.activityYY = activityYY;
    }

    @Override
    public void onResult(int code, Object data) {
        activityYY.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The check sits inside the runnable, not before posting, because the activity can
                // finish between the post and the run.
                if (activityYY.isFinishing() || activityYY.isDestroyed()) {
                    // Activity is released
                    return;
                }
                activityYY.dismissLoading();
                switch (code) {
                    case 12005:
                    case 12006:
                        // Passes the entered account, the launch source and the value 1.
                        EmailLoginActivity.launch(activityYY, activityYY.emailView.getAccount(), activityYY.launchSource, 1);
                        break;
                    case 12018:
                        ToastUtil.getInstance().showToastById(R.string.login_error_12018, 
                                new ToastUtil.Offset(code));
                        break;
                    case 12000:
                        ToastUtil.getInstance().showToastById(R.string.login_error_12000, 
                                new ToastUtil.Offset(code));
                        break;
                    // Any other code, for example 12002, shows the generic login_failed text with
                    // Offset(code).
                    default:
                        ToastUtil.getInstance().showToastById(R.string.login_failed, 
                                new ToastUtil.Offset(code));
                        break;
                }
            }
        });
    }
}
