/*
 * Handles the code-check result that PhoneLoginSubmitTask wires up for MODE_LOGIN, with all work
 * posted to the activity's main handler. Code 1 reports success, opens PasswordActivity with the
 * captured country name, code and account, and then closes this screen. Code 2 resets the code
 * input, shows an error toast, reports the failure and shows a status popup. Other codes do
 * nothing.
 */
package app.listener;

import com.highlive.live.R;
import com.hl.report.LoginRegisterNewReportUtils;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import app.analytics.AnalyticsReporter;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.login.PasswordActivity;
import app.login7.PhoneLoginActivity2;
import app.login8.ToastUtil;
import app.report4.AppUtils;
import app.vcall.ninebeam.VcallUtils;

public class RegisterPhoneCallback implements Callback {
    public final PhoneLoginActivity2 activity;
    /**
     * The three strings are fixed when the code is submitted, so PasswordActivity receives the
     * values the code was checked with.
     */
    public final String countryName;
    public final String countryCode;
    public final String account;

    public RegisterPhoneCallback(PhoneLoginActivity2 phoneActivity, String name, String code, String acct) {
        activity = phoneActivity;
        countryName = name;
        countryCode = code;
        account = acct;
    }

    @Override
    public void onResult(final int code, final Object result) {
        // Posting to mainHandler keeps dismissLoading and the input changes on the handler's
        // thread.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int resultCode = code;
                if (resultCode == 1) {
                    AppUtils.reportIntPairWithText(1, 1, "");
                    AnalyticsReporter.mapCode(104);
                    System.currentTimeMillis();
                    long timestamp = activity.timestamp;
                    LoginRegisterNewReportUtils.reportResult(LoginRegisterNewReportUtils.Position.REGISTER_PHONE, LoginRegisterNewReportUtils.ButtonName.PHONE_VERIFI_CODE, KeyCombiner.combine("", ""));
                    activity.dismissLoading();
                    activity.codeInput.setStatus(true);
                    // PasswordActivity gets mode 3 and the launch source, and it is started before
                    // finishWithTransition closes this screen.
                    PasswordActivity.start(activity, countryName, countryCode, account, 3, activity.launchSource);
                    activity.finishWithTransition();
                } else if (resultCode == 2) {
                    activity.dismissLoading();
                    activity.codeInput.setStatus(false);
                    activity.codeInput.reset();
                    Object resultObj = result;
                    // Only 12015 has its own message here. Any other ret uses the generic string
                    // but is still passed to VcallUtils.addItemAt.
                    if (resultObj instanceof GraphRawObject) {
                        int ret = ((GraphRawObject) resultObj).getRet();
                        // ret is reported as text in group 1, event 2, for example "12015".
                        AppUtils.reportIntPairWithText(1, 2, "" + ret);
                        if (ret == 12015) {
                            ToastUtil toast = ToastUtil.instance;
                            VcallUtils.addItemAt(12015, ToastUtil.getInstance(), R.string.bbkkee);
                        } else {
                            ToastUtil toast = ToastUtil.instance;
                            VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.eejjmm);
                        }
                        AnalyticsReporter.mapCode(104);
                        System.currentTimeMillis();
                        long timestamp = activity.timestamp;
                        LoginRegisterNewReportUtils.reportResult(LoginRegisterNewReportUtils.Position.REGISTER_PHONE, LoginRegisterNewReportUtils.ButtonName.PHONE_VERIFI_CODE, String.valueOf(ret));
                    } else {
                        // Without a GraphRawObject, the reported value is the Integer result when
                        // present, and otherwise the callback code, which is 2.
                        Object boxed = result;
                        if (boxed instanceof Integer) {
                            int intValue = (Integer) boxed;
                            LoginRegisterNewReportUtils.reportResult(LoginRegisterNewReportUtils.Position.REGISTER_PHONE, LoginRegisterNewReportUtils.ButtonName.PHONE_VERIFI_CODE, String.valueOf(intValue));
                        } else {
                            LoginRegisterNewReportUtils.reportResult(LoginRegisterNewReportUtils.Position.REGISTER_PHONE, LoginRegisterNewReportUtils.ButtonName.PHONE_VERIFI_CODE, String.valueOf(resultCode));
                        }
                        ToastUtil toast = ToastUtil.instance;
                        // The generic toast gets an Offset of resultCode, which is always 2 in
                        // this branch.
                        ToastUtil.getInstance().showToastById(R.string.eejjmm, new ToastUtil.Offset(resultCode));
                        AnalyticsReporter.mapCode(104);
                        System.currentTimeMillis();
                        long timestamp = activity.timestamp;
                    }
                    // The status popup follows every code-2 outcome.
                    activity.showStatusPopup(201, 5);
                }
            }
        });
    }
}
