/*
 * Gaining focus empties and recolours the nickname field and reports a click. Losing focus makes
 * the page submit with argument 0.
 */
package app.login.handlers;

import android.view.View;

import app.login.ProfileEditActivity;

import com.hl.report.LoginRegisterNewReportUtils;

/**
 * 昵称焦点变化监听
 */
public class NameFocusListener implements View.OnFocusChangeListener {
    public final ProfileEditActivity page;

    public NameFocusListener(ProfileEditActivity page) {
        this.page = page;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Any existing nickname is wiped each time the field gains focus, so the user always
            // types it afresh.
            page.nicknameEdit.setText("");
            page.nicknameEdit.setTextColor(ProfileEditActivity.validColor);
            LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.REGISTER_PROFILE, LoginRegisterNewReportUtils.ButtonName.UPDATE_NAME);
        } else {
            page.submitInfo(0);
        }
    }
}
