/*
 * Handles a gender radio selection. It clears nickname focus, sets the page's source tag from the
 * checked button, marks the form ready and reports the click.
 */
package app.login.handlers;

import android.widget.RadioGroup;

import app.lang.KeyCombiner;
import app.login.ProfileEditActivity;

import com.highlive.live.R;
import com.hl.report.LoginRegisterNewReportUtils;

/**
 * 性别选择回调
 */
public class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final ProfileEditActivity page;

    public GenderCheckedListener(ProfileEditActivity page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        page.nicknameEdit.clearFocus();
        // Each of the three radio ids maps to its own KeyCombiner value. Any other id leaves
        // sourceTag unchanged, yet formReady is still set to true and the click is still reported.
        if (checkedId == R.id.yybb) {
            page.sourceTag = KeyCombiner.combine("", "");
        } else if (checkedId == R.id.xxgg) {
            page.sourceTag = KeyCombiner.combine("", "");
        } else if (checkedId == R.id.xxrr) {
            page.sourceTag = KeyCombiner.combine("", "");
        }
        page.formReady = true;
        LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.REGISTER_PROFILE, LoginRegisterNewReportUtils.ButtonName.SELECT_GENDER);
    }
}
