/*
 * Finishes account registration once a login runner reports back. On success it stores the
 * returned user with AccountSession.login2, saves an account key built from the submitted info
 * under PrefsStore.KEY_ACCOUNT and navigates on from the password page. On failure it maps the
 * server's error code to a message and shows the status popup. userInfo is the RoomInfo that was
 * submitted, while data is what the runner returned. All work is posted to the host's mainHandler,
 * so onResult may be called from any thread.
 */
package app.login.handlers;

import app.login.PasswordActivity;

import app.net3.RoomInfo;

import com.highlive.live.R;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import app.main.MainApplication;

import app.login8.ToastUtil;

import app.util2.ChatUtils;

import app.imageshare.AccountSession;

import app.settings3.PrefsStore;

import app.vcall.ninebeam.VcallUtils;

import app.nav.AppNavigator;

import app.lang.KeyCombiner;

import app.listener2.Callback;

public class AccountRegisterCallback implements Callback {
    /**
     * Page that started the request; its loading state, handler, launch source and status popup
     * are all used here.
     */
    public final PasswordActivity host;
    /**
     * Submitted details; city, phone and cityName together make up the saved account key.
     */
    public final RoomInfo userInfo;

    public AccountRegisterCallback(PasswordActivity host, RoomInfo userInfo) {
        this.host = host;
        this.userInfo = userInfo;
    }

    @Override
    public void onResult(final int code, final Object data) {
        host.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    host.dismissLoading();
                    
                    // Only a RoomInfo result counts as success; anything else, null included,
                    // skips the session, the saved key and navigation.
                    if (data != null && data instanceof RoomInfo) {
                        AccountSession.login2((RoomInfo) data);
                        
                        PrefsStore prefs = PrefsStore.getInstance(MainApplication.appContext);
                        StringBuilder sb = new StringBuilder();
                        // The key is city, then phone, then cityName. appendStringPair adds the
                        // first two and cityName is appended directly. With the request built in
                        // LoginResultCallback these are the page's countryCode, phoneNumber and
                        // token.
                        VcallUtils.appendStringPair(sb, userInfo.city, "", "");
                        VcallUtils.appendStringPair(sb, userInfo.phone, "", "");
                        String accountToken = sb.append(userInfo.cityName).toString();
                        prefs.putString(PrefsStore.KEY_ACCOUNT, accountToken);
                        
                        AppNavigator.navigate(host, host.launchSource);
                    } else {
                        // With ChatUtils.isTest set, a success result that is not a RoomInfo
                        // throws IllegalArgumentException. Otherwise it is dropped after loading
                        // has been dismissed.
                        if (ChatUtils.isTest) {
                            throw new IllegalArgumentException(
                                    KeyCombiner.combine("", ""));
                        }
                    }
                } else if (code == 2) {
                    host.dismissLoading();
                    // A failure without a GraphRawObject payload shows nothing further and skips
                    // the status popup.
                    if (data != null && data instanceof GraphRawObject) {
                        int retCode = ((GraphRawObject) data).getRet();
                        // Each listed server code is paired with its own message resource, which
                        // is passed with the code to VcallUtils.addItemAt. Any code not listed,
                        // for example 99999, falls to default and uses R.string.hhiijj.
                        switch (retCode) {
                            case 12003:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eejjgg);
                                break;
                            case 12004:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eehhuu);
                                break;
                            case 12008:
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiiww);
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
                                VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.hhiijj);
                                break;
                        }
                        // Runs after the message for every GraphRawObject failure, whichever case
                        // matched.
                        host.showStatusPopup(202, 5);
                    }
                }
            }
        });
    }
}
