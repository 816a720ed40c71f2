/*
 * Takes the date string from the picker and splits it into year, month and day. It records whether
 * the date passes the validity check, stores it on the page and refreshes the submit state.
 * Strings that do not split into exactly three parts are ignored.
 */
package app.login.handlers;

import android.content.ContentValues;
import android.text.TextUtils;

import app.bridge2.FollowConstants;
import constants.Constants;
import app.lang.KeyCombiner;
import app.login.ProfileEditActivity;
import app.report4.DatePickerDialog2;
import app.assets.ResourceHelper;

import com.highlive.live.R;

import app.net3.UserManager;

/**
 * 生日日期选择回调
 */
public class BirthdayInputCallback implements DatePickerDialog2.DateSelectListener {
    public final ProfileEditActivity page;

    public BirthdayInputCallback(ProfileEditActivity page) {
        this.page = page;
    }

    @Override
    public void onDateSelected(String value) {
        // The separator comes from KeyCombiner. Each part must parse as an int, or parseInt throws
        // NumberFormatException, which is not caught here.
        String[] bs = value.split(KeyCombiner.combine("", ""));
        if (bs.length == 3) {
            int year = Integer.parseInt(bs[0]);
            int month = Integer.parseInt(bs[1]);
            int day = Integer.parseInt(bs[2]);
            if (FollowConstants.isValidDate(year, month, day)) {
                page.birthdayValid = true;
            } else {
                // An invalid date still reaches setBirthday below. Only this flag and the tip mark
                // it as invalid.
                page.birthdayValid = false;
                String msg = ResourceHelper.getInstance().getString(R.string.bbddee);
                page.showTip(msg);

                KeyCombiner.combine("", "");
                ContentValues values = new ContentValues();

                String firstKey = KeyCombiner.combine("", "");
                String v = KeyCombiner.combine("", "");
                values.put(firstKey, !TextUtils.isEmpty(v)
                        ? v.replace(Constants.getValue("", ""), Constants.getValue("", "")) : v);

                String secondKey = KeyCombiner.combine("", "");
                String pkg = UserManager.instance.getUserId();
                if (pkg == null) {
                    pkg = "";
                }
                values.put(secondKey, !TextUtils.isEmpty(pkg)
                        ? pkg.replace(Constants.getValue("", ""), Constants.getValue("", "")) : pkg);
            }
            // Runs for valid and invalid dates alike, so the page always holds the last picked
            // date.
            page.setBirthday(Integer.parseInt(bs[0]),
                    Integer.parseInt(bs[1]),
                    Integer.parseInt(bs[2]));
            // Called after both the flag and the date are set, so the submit state sees the new
            // values.
            page.updateSubmitState();
        }
    }

    @Override
    public void onDismissed() {

    }
}
