/*
 * Handles the send-code click on PhoneLoginActivity2. It drops clicks that the fast-click check
 * rejects and stamps the send time. Only while the resend button is enabled does it report by mode
 * and call sendCode.
 */
package app.listener;

import android.view.View;

import com.hl.live.utils.CommonsSDK;

import app.login7.PhoneLoginActivity2;
import app.net6.ErrorReporter;
import app.report4.AppUtils;

public class SendCodeClickListener implements View.OnClickListener {
    public final PhoneLoginActivity2 activity;

    public SendCodeClickListener(PhoneLoginActivity2 phoneActivity) {
        activity = phoneActivity;
    }

    @Override
    public void onClick(View view) {
        long timestamp = activity.timestamp;
        String osVersion = ErrorReporter.osVersion;
        // isFastClick gets the previous timestamp. A rejected click changes nothing, so the next
        // check still compares against that older time.
        if (!CommonsSDK.isFastClick(timestamp)) {
            activity.timestamp = System.currentTimeMillis();
            // lastSendTime and timestamp get the same value, and timestamp is also set by
            // PhoneLoginSubmitTask.
            activity.lastSendTime = activity.timestamp;
            if (activity.resendButton.isEnabled()) {
                int loginType = activity.loginType;
                // The report group follows the mode: 2 for register, 1 for login and 3 for reset
                // password. Other modes send no report but still call sendCode.
                if (loginType == PhoneLoginActivity2.MODE_REGISTER) {
                    AppUtils.reportIntPairWithText(2, 3, "");
                } else if (loginType == PhoneLoginActivity2.MODE_LOGIN) {
                    AppUtils.reportIntPairWithText(1, 3, "");
                } else if (loginType == PhoneLoginActivity2.MODE_RESET_PASSWORD) {
                    AppUtils.reportIntPairWithText(3, 3, "");
                }
                activity.sendCode();
            }
        }
    }
}
