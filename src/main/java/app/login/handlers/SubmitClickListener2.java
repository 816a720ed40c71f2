/*
 * Submit click handler for phone login. It ignores fast repeat taps, reports the step when
 * loginInfo exists, and submits only while the send-code button is enabled.
 */
package app.login.handlers;

import android.view.View;

import app.login.PhoneLoginActivity;
import app.report4.AppUtils;

import com.hl.live.utils.CommonsSDK;

public class SubmitClickListener2 implements View.OnClickListener {
    public final PhoneLoginActivity target;

    public SubmitClickListener2(PhoneLoginActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // A rejected fast click returns before the timestamp is updated, so the window is measured
        // from the last accepted click.
        if (CommonsSDK.isFastClick(target.timestamp)) return;
        target.timestamp = System.currentTimeMillis();
        if (target.sendCodeButton.isEnabled()) {
            if (target.loginInfo != null) {
                AppUtils.reportLoginStep(1, target.loginType == 1 ? 1 : 2,
                        AppUtils.loginTypeToCode(target.loginInfo.loginType), 4, "");
            }
            // Submits with false as the second argument.
            PhoneLoginActivity.submitPhoneLogin(target, false);
        }
    }
}
