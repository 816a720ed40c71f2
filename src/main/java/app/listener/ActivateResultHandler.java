/*
 * Branches on the activation result code for EmailVerifyActivity. Code 1 with a RoomInfo payload
 * saves the account, starts the session, refreshes the helper's key and timestamp, reports the
 * result and navigates by the activity's launch source. Code 2 is a failure, and its work is
 * posted to the activity's mainHandler: dismiss loading, show a toast, report, then show the
 * status popup. Any other code does nothing.
 */
package app.listener;

import com.highlive.live.R;
import com.hl.report.LoginRegisterNewReportUtils;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import app.settings3.PrefsStore;
import app.imageshare.AccountSession;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.login7.EmailVerifyActivity;
import app.login8.ToastUtil;
import app.nav.AppNavigator;
import app.net3.RoomInfo;
import app.report4.AppUtils;
import app.analytics.AnalyticsReporter;
import app.util2.ChatUtils;
import app.utils.AppHelper;
import app.vcall.ninebeam.VcallUtils;

/**
 * ActivateResultHandler: Handles the result of the email activation request.
 */
public class ActivateResultHandler implements Callback {
    
    /**
     * Source of account, timestamp, launchSource and mainHandler, and the target of every UI call
     * made here.
     */
    public final EmailVerifyActivity activityU;
    
    public ActivateResultHandler(EmailVerifyActivity activityU) {
        this.activityU = activityU;
    }
    
    @Override
    public void onResult(int code, Object data) {
        // Code 1 is success; reportIntPairSecondary(0, 1) runs before the payload is checked, so
        // it is sent even when no RoomInfo arrives.
        if (code == 1) {
            AppUtils.reportIntPairSecondary(0, 1);
            // Only a RoomInfo payload completes the login, since that object is what
            // AccountSession.login2 takes.
            if (data != null && data instanceof RoomInfo) {
                // Save account information
                PrefsStore.getInstance(activityU).putString(PrefsStore.KEY_ACCOUNT, activityU.account);
                // Save user information
                AccountSession.login2((RoomInfo) data);
                AppHelper.getInstance().refreshKey();
                AppHelper.getInstance().appendTimestamp(System.currentTimeMillis());
                AnalyticsReporter.mapCode(108);
                long currentTime = System.currentTimeMillis();
                long timestamp = activityU.timestamp;
                String secMessage = KeyCombiner.combine("", "");
                
                LoginRegisterNewReportUtils.reportResult(LoginRegisterNewReportUtils.Position.REGISTER_EMAIL,
                        LoginRegisterNewReportUtils.ButtonName.ACTIVATE, secMessage);
                // Navigation runs last, after the account and session are stored, so the next
                // screen starts with them already in place.
                AppNavigator.navigate(activityU, activityU.launchSource);
            } else if (ChatUtils.initialized) {
                String secMessage = KeyCombiner.combine("", "");

                throw new IllegalArgumentException(secMessage);
            }
        } else if (code == 2) { 
            // Code 2 is reported on the calling thread before the UI work is posted.
            AppUtils.reportIntPairSecondary(0, 2);
            // Posting puts the dismissLoading, toast and popup calls on mainHandler's thread,
            // whatever thread called onResult.
            activityU.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    activityU.dismissLoading();
                    // Without a GraphRawObject there is no server ret code, so the generic
                    // activate_failed text is shown with Offset(code), here Offset(2).
                    if (data == null || !(data instanceof GraphRawObject)) {
                        AnalyticsReporter.mapCode(108);
                        System.currentTimeMillis();
                        long lastTime = activityU.timestamp;
                        ToastUtil.getInstance().showToastById(R.string.activate_failed, 
                                new ToastUtil.Offset(code));
                        // An Integer payload is reported as the error detail: for example, data 7
                        // reports "7". Any other payload reports the callback code, "2".
                        if (data instanceof Integer) {
                            LoginRegisterNewReportUtils.reportResult(LoginRegisterNewReportUtils.Position.REGISTER_EMAIL,
                                    LoginRegisterNewReportUtils.ButtonName.ACTIVATE, String.valueOf((int) data));
                        } else {
                            LoginRegisterNewReportUtils.reportResult(LoginRegisterNewReportUtils.Position.REGISTER_EMAIL,
                                    LoginRegisterNewReportUtils.ButtonName.ACTIVATE, String.valueOf(code));
                        }
                    } else {
                        // getRet gives the server's code; 4051 has its own message, any other
                        // value gets the generic one, and both report the code as text.
                        int errorCode = ((GraphRawObject) data).getRet();
                        if (errorCode == 4051) {
                            VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.activate_failed_4051);
                        } else {
                            VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.activate_failed);
                        }
                        AnalyticsReporter.mapCode(108);
                        System.currentTimeMillis();
                        long lastTime = activityU.timestamp;
                        LoginRegisterNewReportUtils.reportResult(LoginRegisterNewReportUtils.Position.REGISTER_EMAIL,
                                LoginRegisterNewReportUtils.ButtonName.ACTIVATE, String.valueOf(errorCode));
                    }
                    // Runs on both failure paths, after the toast.
                    activityU.showStatusPopup(301, 6);
                }
            });
        }
    }
}
