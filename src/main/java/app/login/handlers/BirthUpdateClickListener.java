/*
 * Click handler on the profile edit screen that opens a birthday date picker. The picker starts
 * from the activity's stored birth year, month and day, and its result is wired to
 * BirthdayInputCallback.
 */
package app.login.handlers;

import android.view.View;

import app.login.ProfileEditActivity;
import app.report4.DatePickerDialog2;

import com.hl.live.utils.CommonsSDK;
import com.hl.report.LoginRegisterNewReportUtils;

public class BirthUpdateClickListener implements View.OnClickListener {
    public final ProfileEditActivity fragment;

    public BirthUpdateClickListener(ProfileEditActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Guards against repeated taps. The timestamp is refreshed only when a click is accepted.
        if (!CommonsSDK.isFastClick(fragment.timestamp)) {
            fragment.timestamp = System.currentTimeMillis();
            // The birthday is marked as chosen as soon as the picker opens, before a date is
            // confirmed.
            fragment.birthdayChosen = true;
            fragment.hideKeyboard();
            // The final false argument is passed to the picker's constructor as given.
            DatePickerDialog2 dialog = new DatePickerDialog2(fragment,
                    fragment.birthYear, fragment.birthMonth, fragment.birthDay, false);
            dialog.callback = new BirthdayInputCallback(fragment);
            dialog.show();
        }
        // Clearing focus and the report run on every click, including clicks rejected by the
        // fast-click guard.
        fragment.nicknameEdit.clearFocus();
        LoginRegisterNewReportUtils.report(LoginRegisterNewReportUtils.Position.REGISTER_PROFILE,
                LoginRegisterNewReportUtils.ButtonName.UPDATE_BIRTH);
    }
}
