/*
 * Turns focus on the set-password inputs into click reports under the REGISTER_EMAIL position.
 * Only gaining focus is reported; losing it sends nothing.
 */
package app.listener;

import com.hl.report.LoginRegisterNewReportUtils;

import app.login2.LoginInputView;

import app.login7.SetPasswordActivity;

/**
 * EmailReportCallbackO: Email set password focus callback
 */
public class EmailReportCallbackO implements LoginInputView.FocusChangeListener {
    public final SetPasswordActivity activityRO;
    
    public EmailReportCallbackO(SetPasswordActivity activityRO) { 
        this.activityRO = activityRO;
    }
    
    /**
     * Focus on the email field is reported with the SET_PWD button name.
     */
    @Override public void onEmailFocusChanged(boolean hasFocus) {
        if (hasFocus) LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.REGISTER_EMAIL,
                LoginRegisterNewReportUtils.ButtonName.SET_PWD);
    }

    /**
     * Focus on the password field is reported with the UPDATE_EMAIL button name, not a
     * password-related one.
     */
    @Override public void onPasswordFocusChanged(boolean hasFocus) {
        if (hasFocus) LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.REGISTER_EMAIL,
                LoginRegisterNewReportUtils.ButtonName.UPDATE_EMAIL);
    }
}
