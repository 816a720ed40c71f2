/*
 * Listens to the phone login widget on PhoneLoginActivity. When the widget is hidden it sends a
 * code report and a PWD click at LOGIN_PHONE_PWD, and when it is shown it does nothing.
 */
package app.listener;

import com.hl.report.LoginRegisterNewReportUtils;

import app.login2.PhoneLoginView;
import app.login7.PhoneLoginActivity;
import app.report4.AppUtils;

public class PwdLoginListener implements PhoneLoginView.WidgetStateListener {
    public final PhoneLoginActivity host;

    public PwdLoginListener(PhoneLoginActivity activity) {
        host = activity;
    }

    @Override
    public void onHidden() {
        AppUtils.reportCodePair(1, 5);
        LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.LOGIN_PHONE_PWD, LoginRegisterNewReportUtils.ButtonName.PWD);
    }

    @Override
    public void onShown() {
    }
}
