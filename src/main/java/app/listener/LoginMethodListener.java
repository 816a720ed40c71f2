/*
 * Handles the choice of another login method on PhoneLoginActivity2. Each of the three options
 * requests data with its own code, sends two app reports, and, only in MODE_LOGIN, also reports an
 * OTHER_LOGIN_METHODS click at the REGISTER_PHONE position. Clicking the entry itself only sends
 * one report.
 */
package app.listener;

import com.hl.report.LoginRegisterNewReportUtils;

import app.login2.LoginEntryView;
import app.login7.PhoneLoginActivity2;
import app.report4.AppUtils;

public class LoginMethodListener implements LoginEntryView.LoginListener {
    public final PhoneLoginActivity2 activity;

    public LoginMethodListener(PhoneLoginActivity2 phoneActivity) {
        activity = phoneActivity;
    }

    @Override
    public void onEntryClicked() {
        AppUtils.reportIntPairWithText(1, 7, "");
    }

    @Override
    public void onThirdOptionClicked() {
        // The third option uses request code 103 and report id 18.
        activity.requestData(103, false);
        AppUtils.reportPair(18, 1);
        AppUtils.reportIntPairWithText(1, 18, "");
        int loginType = activity.loginType;
        // Only MODE_LOGIN sends the extra click report, and other modes send nothing more.
        if (loginType == PhoneLoginActivity2.MODE_LOGIN) {
            LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.REGISTER_PHONE, LoginRegisterNewReportUtils.ButtonName.OTHER_LOGIN_METHODS);
        } else if (loginType != PhoneLoginActivity2.MODE_RESET_PASSWORD) {
            int registerMode = PhoneLoginActivity2.MODE_REGISTER;
        }
    }

    @Override
    public void onSecondOptionClicked() {
        // The second option uses request code 102 and report id 16, followed by the same mode
        // check.
        activity.requestData(102, false);
        AppUtils.reportPair(16, 1);
        AppUtils.reportIntPairWithText(1, 16, "");
        int loginType = activity.loginType;
        if (loginType == PhoneLoginActivity2.MODE_LOGIN) {
            LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.REGISTER_PHONE, LoginRegisterNewReportUtils.ButtonName.OTHER_LOGIN_METHODS);
        } else if (loginType != PhoneLoginActivity2.MODE_RESET_PASSWORD) {
            int registerMode = PhoneLoginActivity2.MODE_REGISTER;
        }
    }

    @Override
    public void onFirstOptionClicked() {
        // The first option uses request code 101 and report id 17, so the report ids do not follow
        // option order.
        activity.requestData(101, false);
        AppUtils.reportPair(17, 1);
        AppUtils.reportIntPairWithText(1, 17, "");
        int loginType = activity.loginType;
        if (loginType == PhoneLoginActivity2.MODE_LOGIN) {
            LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.REGISTER_PHONE, LoginRegisterNewReportUtils.ButtonName.OTHER_LOGIN_METHODS);
        } else if (loginType != PhoneLoginActivity2.MODE_RESET_PASSWORD) {
            int registerMode = PhoneLoginActivity2.MODE_REGISTER;
        }
    }
}
