/*
 * Reports focus on the email login inputs. Only the password field counts: gaining focus there
 * sends a LOGIN_EMAIL click with the ENTER_EMAIL button name.
 */
package app.listener;

import com.hl.report.LoginRegisterNewReportUtils;

import app.login2.LoginInputView;

import app.login7.EmailLoginActivity2;

/**
 * EmailReportCallbackX: Email focus callback
 */
public class EmailReportCallbackX implements LoginInputView.FocusChangeListener {
    public final EmailLoginActivity2 activitySX;
    
    public EmailReportCallbackX(EmailLoginActivity2 activitySX) { 
        this.activitySX = activitySX;
    }
    
    /**
     * Focus changes on the email field send nothing.
     */
    @Override public void onEmailFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onPasswordFocusChanged(boolean hasFocus) {
        // Losing focus sends nothing.
        if (hasFocus) {
            LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.LOGIN_EMAIL,
                    LoginRegisterNewReportUtils.ButtonName.ENTER_EMAIL);
        }
    }
}
