/*
 * Title-bar listener for PhoneLoginActivity. Back and right-text clicks both report the login
 * page, with action 2 and 1 respectively, and then call handleBack.
 */
package app.login.handlers;

import app.login.PhoneLoginActivity;

import app.login2.TitleBar;

import app.report4.AppUtils;

public class ReportingDialogListener implements TitleBar.TitleClickListener {
    public final PhoneLoginActivity owner;

    public ReportingDialogListener(PhoneLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onBackClick() {
        if (owner.loginInfo != null) {
            // loginType 1 reports direction 1 and any other value 2. Without loginInfo the report
            // is skipped, but handleBack still runs.
            int direction = (owner.loginType == 1) ? 1 : 2;
            int loginChannel = AppUtils.loginTypeToCode(owner.loginInfo.loginType);
            AppUtils.reportLoginPage(1, direction, loginChannel, 2, "");
        }
        owner.handleBack();
    }

    @Override
    public void onRightTextClick() {
        if (owner.loginInfo != null) {
            int direction = (owner.loginType == 1) ? 1 : 2;
            int loginChannel = AppUtils.loginTypeToCode(owner.loginInfo.loginType);
            AppUtils.reportLoginPage(1, direction, loginChannel, 1, "");
        }
        owner.handleBack();
    }
}
