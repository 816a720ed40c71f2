/*
 * Handles the result of a phone code verification for PhoneLoginActivity2, with all work posted to
 * the activity's main handler. Code 1 with a RoomInfo logs the user in, stores a phone account
 * string, navigates on and closes the screen. Code 2 resets the code input, shows an error toast
 * chosen from the server's ret value, reports the failure and shows a status popup. Other codes do
 * nothing.
 */
package app.listener;

import app.analytics.AnalyticsReporter;
import app.settings3.PrefsStore;
import app.imageshare.AccountSession;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.login7.PhoneLoginActivity2;
import app.login8.ToastUtil;
import app.main.MainApplication;
import app.nav.AppNavigator;
import app.net3.RoomInfo;
import app.push3.PushNotificationManager;
import app.report4.AppUtils;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.highlive.live.R;
import com.hl.report.LoginRegisterNewReportUtils;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

public class PhoneCodeVerifyCallback implements Callback {
    public final PhoneLoginActivity2 activity;
    public final String countryCode;

    public PhoneCodeVerifyCallback(PhoneLoginActivity2 phoneActivity, String code) {
        activity = phoneActivity;
        countryCode = code;
    }

    @Override
    public void onResult(final int code, final Object result) {
        // Every branch runs inside this Runnable on the main handler's thread, in order with other
        // posted work. The code and result are final so the Runnable can capture them.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int resultCode = code;
                if (resultCode == 1) {
                    AppUtils.reportIntPairWithText(3, 1, "");
                    LoginRegisterNewReportUtils.reportResult(LoginRegisterNewReportUtils.Position.LOGIN_PHONE_VERIFI, LoginRegisterNewReportUtils.ButtonName.PHONE_VERIFI_CODE, KeyCombiner.combine("", ""));
                    // Loading is dismissed before the type check, so it is hidden even when the
                    // result is not a RoomInfo.
                    activity.dismissLoading();
                    // A success without a RoomInfo throws only when ChatUtils.initialized is true.
                    // Otherwise it returns with the screen still open.
                    if (!(result instanceof RoomInfo)) {
                        if (ChatUtils.initialized) {
                            throw new IllegalArgumentException(KeyCombiner.combine("", ""));
                        }
                        return;
                    }
                    // The code input is marked successful and the soft keyboard hidden before the
                    // session is started.
                    activity.codeInput.setStatus(true);
                    PushNotificationManager.hideSoftInput(activity);
                    RoomInfo info = (RoomInfo) result;
                    // The returned RoomInfo becomes the logged-in session before the account
                    // string is saved and navigation begins.
                    AccountSession.login2(info);
                    PrefsStore prefs = PrefsStore.getInstance(MainApplication.instance);
                    StringBuilder builder = new StringBuilder();
                    // The first part is whatever string the constructor received, which is the
                    // country name when PhoneLoginSubmitTask creates this callback. After it come
                    // areaCode and then cityName, which PhoneLoginSubmitTask fills with the typed
                    // account.
                    VcallUtils.appendStringPair(builder, countryCode, "", "");
                    VcallUtils.appendStringPair(builder, info.areaCode, "", "");
                    String text = builder.append(info.cityName).toString();
                    prefs.putString(PrefsStore.KEY_PHONE_ACCOUNT, text);
                    // The next screen is chosen from launchSource, and then finishWithTransition
                    // closes this activity.
                    AppNavigator.navigate(activity, activity.launchSource);
                    activity.finishWithTransition();
                } else if (resultCode == 2) {
                    // On failure the code input is marked failed and cleared so a new code can be
                    // typed.
                    activity.dismissLoading();
                    activity.codeInput.setStatus(false);
                    activity.codeInput.reset();
                    Object resultObj = result;
                    // A GraphRawObject carries the server's ret value, which picks the toast text.
                    // The values 12015, 12048, 12012, 12062, 12024 and 12008 each have their own
                    // string, and anything else gets the generic one.
                    if (resultObj instanceof GraphRawObject) {
                        int ret = ((GraphRawObject) resultObj).getRet();
                        // The ret value is reported as text under group 3, event 2.
                        AppUtils.reportIntPairWithText(3, 2, "" + ret);
                        if (ret == 12015) {
                            ToastUtil toast = ToastUtil.instance;
                            VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.bbkkee);
                        } else if (ret == 12048) {
                            ToastUtil toast = ToastUtil.instance;
                            VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.hhddaa);
                        } else if (ret == 12012) {
                            ToastUtil toast = ToastUtil.instance;
                            VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.eeiicc);
                        } else if (ret == 12062) {
                            ToastUtil toast = ToastUtil.instance;
                            VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.eeiiee);
                        } else if (ret == 12024) {
                            ToastUtil toast = ToastUtil.instance;
                            VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.eeiigg);
                        } else if (ret == 12008) {
                            ToastUtil toast = ToastUtil.instance;
                            VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.eeiiww);
                        } else {
                            ToastUtil toast = ToastUtil.instance;
                            // For example, ret 12099 lands here and shows the generic message with
                            // an Offset built from resultCode, which is always 2 in this branch.
                            ToastUtil.getInstance().showToastById(R.string.eejjmm, new ToastUtil.Offset(resultCode));
                        }
                        AnalyticsReporter.mapCode(104);
                        System.currentTimeMillis();
                        long timestamp = activity.timestamp;
                        // The failure report carries ret as text, for example "12048".
                        LoginRegisterNewReportUtils.reportResult(LoginRegisterNewReportUtils.Position.LOGIN_PHONE_VERIFI, LoginRegisterNewReportUtils.ButtonName.PHONE_VERIFI_CODE, String.valueOf(ret));
                    } else {
                        // Without a GraphRawObject the generic toast is shown. The reported value
                        // is the result when it is an Integer, and otherwise the callback code,
                        // which is 2 here.
                        ToastUtil toast = ToastUtil.instance;
                        ToastUtil.getInstance().showToastById(R.string.eejjmm, new ToastUtil.Offset(resultCode));
                        AnalyticsReporter.mapCode(104);
                        System.currentTimeMillis();
                        long timestamp = activity.timestamp;
                        int storedCode = code;
                        Object boxed = result;
                        if (boxed instanceof Integer) {
                            int intValue = (Integer) boxed;
                            LoginRegisterNewReportUtils.reportResult(LoginRegisterNewReportUtils.Position.LOGIN_PHONE_VERIFI, LoginRegisterNewReportUtils.ButtonName.PHONE_VERIFI_CODE, String.valueOf(intValue));
                        } else {
                            LoginRegisterNewReportUtils.reportResult(LoginRegisterNewReportUtils.Position.LOGIN_PHONE_VERIFI, LoginRegisterNewReportUtils.ButtonName.PHONE_VERIFI_CODE, String.valueOf(storedCode));
                        }
                    }
                    // The status popup follows every code-2 outcome, whichever toast was chosen.
                    activity.showStatusPopup(201, 5);
                }
            }
        });
    }
}
