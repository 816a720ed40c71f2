package com.hl.live.login.phone;

import android.app.Activity;
import android.content.Intent;

import app.config.ThreadGuard;
import app.graph.GraphApiClient;
import app.listener2.Callback;
import app.login3.BaseLoginProvider;
import app.login3.TextResolver;
import app.login8.LoginManager2;
import app.login8.LoginUtils;
import app.net3.RoomInfo;

import com.hl.sdk.loginsdkjar.LiveLoginSdkException;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;

/**
 * 手机号登录 / 注册 / 验证码登录
 */
public class PhoneLoginRunner extends BaseLoginProvider {
    /** The phone runner's login type code (LoginRunnerFactory's 104). */
    public static final int RUNNER_CODE = 104;

    public enum PHONE_TYPE {
        LOGIN,
        REGISTER,
        VERIFICATION_CODE
    }

    public final PHONE_TYPE phoneType;
    // 验证码用于重置密码
    public boolean isResetPassword = false;

    public PhoneLoginRunner(PHONE_TYPE type) {
        this.phoneType = type;
        this.loginType = new ILoginRunner$LOGIN_TYPE(type == PHONE_TYPE.LOGIN ? 104 : type == PHONE_TYPE.REGISTER ? 106 : 107);
    }

    /**
     * 发送短信验证码：号码是 city + cityName，codeType 说明验证码的用途；callback 收到 1 (已发送) 或 2 (失败，附服务器结果)
     */
    public static void sendVerifyCode(final RoomInfo info, final String codeType, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LoginUtils.stripLeadingZero(info);
                String phone = info.city + info.cityName;
                if (ThreadGuard.initialized) {
                    if (LoginManager2.INSTANCE.ensureLogin(true)) {
                        LoginManager2.INSTANCE.saveLoginInfo();
                    }
                }
                String accountId = "";
                LoginManager2.AccountInfo accountInfo = LoginManager2.INSTANCE.getAccountInfo();
                if (accountInfo != null) {
                    accountId = accountInfo.accountId;
                }
                LoginManager2.LoginInfo loginInfo = LoginManager2.INSTANCE.getLoginInfo();
                GraphRawObject obj = null;
                int ret = -1;
                try {
                    if (loginInfo != null) {
                        obj = GraphApiClient.getInstance().postParams(loginInfo.phone, loginInfo.sessionKey, accountId, codeType, phone, LoginManager2.getSdkVersion());
                    }
                    if (obj != null) {
                        ret = obj.getRet();
                    }
                } catch (LiveLoginSdkException e) {
                    e.printStackTrace();
                    LoginManager2.INSTANCE.clearLoginInfo();
                }
                callback.onResult(ret == 1 ? 1 : 2, obj);
            }
        });
    }

    @Override
    public void startLogin(Activity activity, RoomInfo info, Callback callback, boolean isFirstLogin) {
        super.startLogin(activity, info, callback, isFirstLogin);
        this.callback = callback;
        prepareLogin(info);
    }

    @Override
    public void onLoggedIn(RoomInfo info) {
        LoginUtils.stripLeadingZero(info);
        String phone = info.city + info.cityName;
        // 密码登录和注册用密码，验证码登录用验证码
        String credential = phoneType == PHONE_TYPE.VERIFICATION_CODE ? info.qq : info.sign;
        String source = phoneType == PHONE_TYPE.LOGIN ? TextResolver.resolve("", "")
                : phoneType == PHONE_TYPE.REGISTER ? TextResolver.resolve("", "")
                : isResetPassword ? TextResolver.resolve("", "") : TextResolver.resolve("", "");
        GraphRawObject rawObj = null;
        int code;
        try {
            LoginManager2.LoginInfo loginInfo = LoginManager2.INSTANCE.getLoginInfo();
            if (loginInfo != null) {
                rawObj = GraphApiClient.getInstance().postTimestamped(loginInfo.nickname, loginInfo.avatar, phone, credential,
                        source, true, LoginManager2.getDeviceId(), LoginManager2.getSdkVersion(), deviceId);
            }
            code = rawObj != null ? rawObj.getRet() : -1;
        } catch (LiveLoginSdkException e) {
            e.printStackTrace();
            LoginManager2.INSTANCE.clearLoginInfo();
            code = e.getExceptionRet();
            handleError(info, false, e);
        }
        handleResponse(rawObj, loginType.typeCode, code, info, "", TextResolver.resolve("", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
