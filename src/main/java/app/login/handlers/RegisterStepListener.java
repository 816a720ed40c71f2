/*
 * Reports a set-password click when the phone widget is hidden in mode 3. Any other mode reports
 * nothing, and showing the widget does nothing.
 */
package app.login.handlers;

import app.login.PasswordActivity;
import app.login2.PhoneLoginView;

import com.hl.report.LoginRegisterNewReportUtils;

/**
 * 注册步骤状态监听
 */
public class RegisterStepListener implements PhoneLoginView.WidgetStateListener {
    public final PasswordActivity page;

    public RegisterStepListener(PasswordActivity page) {
        this.page = page;
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {
        // Only mode 3 reaches the report.
        if (page.mode != 4) {
            if (page.mode == 3) {
                LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.REGISTER_PHONE,
                        LoginRegisterNewReportUtils.ButtonName.SET_PWD);
            }
        }
    }
}
