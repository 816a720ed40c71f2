/*
 * On a click of the login help view, opens the chat screen from HomeActivity with argument 0. It
 * then records analytics event 2041 and a LOGIN_HELP click at the LOGIN_HOME position.
 */
package app.listener;

import android.view.View;

import com.hl.report.LoginRegisterNewReportUtils;

import app.login7.HomeActivity;
import app.zalnotro.ZalnoTroManager;
import app.util2.Analytics;

public class LoginHelpClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public LoginHelpClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        // The chat screen is opened before either report is sent.
        ZalnoTroManager.INSTANCE.openChatActivity(activity, 0);
        Analytics.trackEvent(2041);
        LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.LOGIN_HOME, LoginRegisterNewReportUtils.ButtonName.LOGIN_HELP);
    }
}
