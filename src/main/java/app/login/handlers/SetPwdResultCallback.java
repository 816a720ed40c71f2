/*
 * Finishes the set-password step on PasswordActivity once the request reports back, with the work
 * posted to the host's mainHandler. Success saves an account key built from the submitted
 * userInfo, refreshes AppHelper's key and timestamp, stores a returned RoomInfo session, navigates
 * on and reports SET_PWD_NEXT. Failure maps the server code to a message, reports it and shows the
 * status popup. The key and the error table follow AccountRegisterCallback, except that 12004 uses
 * R.string.ffvvqq, 12015 has its own entry and unlisted codes use R.string.eejjmm.
 */
package app.login.handlers;

import app.login.PasswordActivity;

import app.net3.RoomInfo;

import com.highlive.live.R;
import com.hl.report.LoginRegisterNewReportUtils;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import app.main.MainApplication;

import app.login8.ToastUtil;

import app.settings3.PrefsStore;

import app.vcall.ninebeam.VcallUtils;

import app.utils.AppHelper;

import app.nav.AppNavigator;

import app.imageshare.AccountSession;

import app.lang.KeyCombiner;

import app.listener2.Callback;

public class SetPwdResultCallback implements Callback {
    /**
     * Page that made the request; it supplies loading, the handler, the launch source and the
     * status popup.
     */
    public final PasswordActivity host;
    /**
     * Submitted details whose city, phone and cityName form the saved key; the server result
     * arrives separately as data.
     */
    public final RoomInfo userInfo;

    public SetPwdResultCallback(PasswordActivity host, RoomInfo userInfo) {
        this.host = host;
        this.userInfo = userInfo;
    }

    @Override
    public void onResult(final int code, final Object data) {
        host.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 1: success, 2: failure; other codes are ignored
                if (code == 1) {
                    // Unlike AccountRegisterCallback, the key is saved and navigation runs even
                    // when data is not a RoomInfo.
                    host.dismissLoading();
                    PrefsStore prefs = PrefsStore.getInstance(MainApplication.appContext);
                    // Key order is city, then phone, then cityName; appendStringPair adds the
                    // first two and cityName is appended directly.
                    StringBuilder compositeKey = new StringBuilder();
                    VcallUtils.appendStringPair(compositeKey, userInfo.city, "", "");
                    VcallUtils.appendStringPair(compositeKey, userInfo.phone, "", "");
                    String accountToken = compositeKey.append(userInfo.cityName).toString();
                    prefs.putString(PrefsStore.KEY_ACCOUNT, accountToken);
                    
                    // refreshKey runs before appendTimestamp, which then receives the current time
                    // in milliseconds.
                    AppHelper.getInstance().refreshKey();
                    AppHelper.getInstance().appendTimestamp(System.currentTimeMillis());
                    
                    // A null or non-RoomInfo result skips only AccountSession.login2; every other
                    // success step still runs.
                    if (data instanceof RoomInfo) {
                        AccountSession.login2((RoomInfo) data);
                    }
                    
                    AppNavigator.navigate(host, host.launchSource);
                    // Success is reported after navigation has been requested.
                    LoginRegisterNewReportUtils.b(
                            LoginRegisterNewReportUtils.Position.REGISTER_PHONE,
                            LoginRegisterNewReportUtils.ButtonName.SET_PWD_NEXT,
                            KeyCombiner.combine("", ""));
                } else if (code == 2) {
                    host.dismissLoading();
                    
                    // A GraphRawObject payload supplies its own retCode; any other payload, null
                    // included, takes the generic branch below.
                    if (data != null && data instanceof GraphRawObject) {
                        int retCode = ((GraphRawObject) data).getRet();
                        // Show the message that belongs to the server's error code
                        switch (retCode) {
                            case 12003:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eejjgg);
                                break;
                            case 12004:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.ffvvqq);
                                break;
                            case 12008:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiiww);
                                break;
                            case 12015:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.iittgg);
                                break;
                            case 12045:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.bbccdd);
                                break;
                            case 12048:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.hhddaa);
                                break;
                            case 12062:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiiee);
                                break;
                            case 12102:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.iissvv);
                                break;
                            case 40051:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eehhyy);
                                break;
                            case 12019:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiiff);
                                break;
                            case 12020:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eehhxx);
                                break;
                            case 12024:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiigg);
                                break;
                            case 12025:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiibb);
                                break;
                            case 12057:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.hheeoo);
                                break;
                            case 12058:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.hheenn);
                                break;
                            default:
                                // Any code not listed, for example 99999, shows R.string.eejjmm,
                                // the same message the generic branch uses.
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eejjmm);
                                break;
                        }
                        
                        // The report carries the numeric server code as text, for example "12003".
                        LoginRegisterNewReportUtils.b(
                                LoginRegisterNewReportUtils.Position.REGISTER_PHONE,
                                LoginRegisterNewReportUtils.ButtonName.SET_PWD_NEXT,
                                String.valueOf(retCode));
                    } else {
                        // Without a server code, the generic message carries the callback code,
                        // which is 2 in this branch.
                        ToastUtil.getInstance().showToastById(R.string.eejjmm, new ToastUtil.Offset(code));
                        
                        // An Integer payload is reported as its value, so 500 becomes "500"; any
                        // other payload reports the code, giving "2".
                        String reportMessage = (data instanceof Integer) 
                                ? String.valueOf((int) data) 
                                : String.valueOf(code);
                        LoginRegisterNewReportUtils.b(
                                LoginRegisterNewReportUtils.Position.REGISTER_PHONE,
                                LoginRegisterNewReportUtils.ButtonName.SET_PWD_NEXT,
                                reportMessage);
                    }
                    
                    // Reached from both failure branches, after the toast and the report.
                    host.showStatusPopup(202, 5);
                }
            }
        });
    }
}
