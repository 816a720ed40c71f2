/*
 * Sends an analytics click report when the email or password field on LoginActivity gains focus,
 * and losing focus reports nothing. Both reports use the LOGIN_EMAIL position and differ only in
 * the button name sent.
 */
package app.listener;

import com.hl.report.LoginRegisterNewReportUtils;

import app.login2.LoginInputView;
import app.login7.LoginActivity;

public class EmailLoginListener implements LoginInputView.FocusChangeListener {
    public final LoginActivity activity;

    public EmailLoginListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onEmailFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.LOGIN_EMAIL, LoginRegisterNewReportUtils.ButtonName.PWD);
        }
    }

    @Override
    public void onPasswordFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.LOGIN_EMAIL, LoginRegisterNewReportUtils.ButtonName.UPDATE_EMAIL);
        }
    }
}
