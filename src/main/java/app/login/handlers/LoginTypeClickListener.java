/*
 * Submit-button handler on the profile page. It shows loading, submits the form with argument 1,
 * then reports the form flags with event code 3.
 */
package app.login.handlers;

import android.view.View;

import app.login.ProfileEditActivity;
import app.report4.AppUtils;

/**
 * 点击后提交资料并上报
 */
public class LoginTypeClickListener implements View.OnClickListener {
    public final ProfileEditActivity page;

    public LoginTypeClickListener(ProfileEditActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.showLoadingSafely();
        // Submission comes before the report. A null profileInfo skips only the report, never the
        // submit.
        page.submitInfo(1);

        if (page.profileInfo != null) {
            int flag1 = page.profileInfo.loginType.verifiable ? 1 : 3;
            int flag2 = AppUtils.loginTypeToCode(page.profileInfo.loginType);
            int flag5 = page.avatarChosen ? 1 : 2;
            int flag6 = page.nicknameChanged ? 1 : 2;
            int flag7 = AppUtils.getFlagFromType(page.profileInfo.gender);
            int flag8 = page.birthdayChosen ? 1 : 2;
            // Same flag scheme as the other reports: 1 for yes, 2 for no, with a fixed 2 in slot
            // four.
            AppUtils.reportEightInts(3, flag1, flag2, 2, flag5, flag6, flag7, flag8);
        }
    }
}
