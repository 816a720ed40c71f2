/*
 * Handles the submit button on PhoneLoginActivity. After the CommonsSDK.w timestamp check it
 * reports the click with action 3, then starts submitPhoneLogin.
 */
package app.login.handlers;

import android.view.View;

import app.login.PhoneLoginActivity;

import app.report4.AppUtils;

import com.hl.live.utils.CommonsSDK;

public class SubmitClickListener implements View.OnClickListener {
    public final PhoneLoginActivity page;

    public SubmitClickListener(PhoneLoginActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (CommonsSDK.w(page.timestamp)) return;
        page.timestamp = System.currentTimeMillis();
        
        if (page.loginInfo != null) {
            int loginMode = (page.loginType == 1) ? 1 : 2;
            int loginChannel = AppUtils.loginTypeToCode(page.loginInfo.loginType);
            AppUtils.reportLoginPage(1, loginMode, loginChannel, 3, "");
        }
        
        // The enabled check comes after reporting, so clicks on a disabled button are still
        // reported.
        if (!page.submitButton.isEnabled()) return;
        PhoneLoginActivity.submitPhoneLogin(page, true);
    }
}
