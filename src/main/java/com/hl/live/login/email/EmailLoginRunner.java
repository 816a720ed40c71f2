package com.hl.live.login.email;

import android.app.Activity;
import android.content.Intent;

import app.graph.GraphApiClient;
import app.listener2.Callback;
import app.login3.BaseLoginProvider;
import app.login3.TextResolver;
import app.login8.LoginManager2;
import app.net3.RoomInfo;

import com.hl.sdk.loginsdkjar.LiveLoginSdkException;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;

/**
 * 邮箱登录 / 注册
 */
public class EmailLoginRunner extends BaseLoginProvider {

    public enum EMAIL_TYPE {
        LOGIN,
        REGISTER
    }

    public final EMAIL_TYPE emailType;

    public EmailLoginRunner(EMAIL_TYPE type) {
        this.emailType = type;
        this.loginType = new ILoginRunner$LOGIN_TYPE(type == EMAIL_TYPE.LOGIN ? 108 : 109);
    }

    @Override
    public void startLogin(Activity activity, RoomInfo info, Callback callback, boolean isFirstLogin) {
        super.startLogin(activity, info, callback, isFirstLogin);
        this.callback = callback;
        prepareLogin(info);
    }

    @Override
    public void onLoggedIn(RoomInfo info) {
        // 邮箱在 backgroundUrl，密码在 sign
        String email = info.backgroundUrl;
        String source = emailType == EMAIL_TYPE.LOGIN ? TextResolver.resolve("", "") : TextResolver.resolve("", "");
        GraphRawObject rawObj = null;
        int code;
        try {
            LoginManager2.LoginInfo loginInfo = LoginManager2.INSTANCE.getLoginInfo();
            if (loginInfo != null) {
                rawObj = GraphApiClient.getInstance().postTimestamped(loginInfo.nickname, loginInfo.avatar, email, info.sign,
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
