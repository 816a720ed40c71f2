/*
 * Handles the phone input on the LoginActivity2 home page. Validity toggles the submit control and
 * swaps its background, confirm opens the country list and reports the click, and errors are
 * ignored.
 */
package app.listener;

import android.widget.FrameLayout;

import com.highlive.live.R;
import com.hl.report.LoginRegisterNewReportUtils;

import app.login2.PhoneLoginView;

import app.login7.LoginActivity2;
import app.login7.SearchListActivity;
import app.report4.AppUtils;

/**
 * RegionPickCallback: Phone input callback on the login home page
 */
public class RegionPickCallback implements PhoneLoginView.PhoneListener {
    
    public final LoginActivity2 regionHost;
    
    public RegionPickCallback(LoginActivity2 regionHost) {
        this.regionHost = regionHost;
    }
    
    @Override
    public void onValidChanged(boolean valid) {
        // sessionStore is used here as the control whose enabled state follows validity.
        regionHost.sessionStore.setEnabled(valid);
        
        FrameLayout bg = regionHost.backgroundFrame;
        // backgroundFrame may be null; the drawable swap is then skipped, but the enabled state
        // above still changes.
        if (bg != null) {
            bg.setBackgroundResource(valid ? R.drawable.bg_submit_enabled : R.drawable.bg_submit_disabled);
        }
    }
    
    @Override
    public void onConfirm() {
        // Select country
        AppUtils.reportTripleWithText(1, 16, 0, "");
        // The triple report is sent before the picker starts and the click report after it; 2305
        // is the request code the activity gets back with the pick.
        SearchListActivity.startForResult(regionHost, 2305, regionHost.launchSource);
        LoginRegisterNewReportUtils.reportClick(LoginRegisterNewReportUtils.Position.LOGIN_HOME,
                LoginRegisterNewReportUtils.ButtonName.CHOOSE_COUNTRY);
    }
    
    @Override
    public void onError(int error) {
        // Empty
    }
}
