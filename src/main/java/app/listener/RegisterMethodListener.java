/*
 * Handles method choices on PhoneLoginActivity3. The options request data with 101, 102 or 103 and
 * send two reports, using report ids 14, 13 and 15 for the first, second and third. Clicking the
 * entry only reports id 7. Unlike LoginMethodListener, it sends no mode-dependent click report.
 */
package app.listener;

import app.login2.LoginEntryView;
import app.login7.PhoneLoginActivity3;
import app.report4.AppUtils;

public class RegisterMethodListener implements LoginEntryView.LoginListener {
    public final PhoneLoginActivity3 activity;

    public RegisterMethodListener(PhoneLoginActivity3 phoneActivity) {
        activity = phoneActivity;
    }

    @Override
    public void onEntryClicked() {
        AppUtils.reportTripleWithText(1, 7, 0, "");
    }

    @Override
    public void onThirdOptionClicked() {
        activity.requestData(103, false);
        AppUtils.reportPair(15, 1);
        AppUtils.reportTripleWithText(1, 15, 0, "");
    }

    @Override
    public void onSecondOptionClicked() {
        activity.requestData(102, false);
        AppUtils.reportPair(13, 1);
        AppUtils.reportTripleWithText(1, 13, 0, "");
    }

    @Override
    public void onFirstOptionClicked() {
        activity.requestData(101, false);
        AppUtils.reportPair(14, 1);
        AppUtils.reportTripleWithText(1, 14, 0, "");
    }
}
