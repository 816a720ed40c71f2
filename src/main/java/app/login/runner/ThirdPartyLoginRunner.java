/*
 * Runs a third-party login by handing the work to a helper object that is built by reflection, and
 * then finishes the login against the graph API once the helper reports back. The helper is
 * created lazily by ensureLoginHelper and cached in loginHelper. startLogin and release create it
 * if needed before delegating to it, while onActivityResult only forwards to a helper that already
 * exists. onLoggedIn posts the logged-in user's nickname and avatar and passes the result, or the
 * SDK error code, to handleResponse.
 */
package app.login.runner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.net3.RoomInfo;

import app.listener2.Callback;

import com.hl.sdk.loginsdkjar.LiveLoginSdkException;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.login3.BaseLoginProvider;
import app.login3.LoginProvider;
import app.login3.TextResolver;

import app.graph.GraphApiClient;

import app.login8.LoginManager2;

import app.AppRuntime;

/**
 * description：第三方登录
 */

public class ThirdPartyLoginRunner extends BaseLoginProvider {
    //第三方登录辅助类
    public LoginProvider loginHelper;

    public ThirdPartyLoginRunner() {
        // Login type 112 is the same value that onLoggedIn passes to handleResponse.
        loginType = new ILoginRunner$LOGIN_TYPE(112);
    }

    @Override
    public void release(Context context) {
        // Goes through ensureLoginHelper, so a helper is created first if none exists yet, and
        // then released.
        if (ensureLoginHelper(context)){
            loginHelper.release(context);
        }
    }

    @Override
    public void startLogin(Activity activity, RoomInfo phoneNum, Callback callback, boolean isLogined) {
        // The base class sees the call before delegation, and the callback is kept so the failure
        // branch below can report through it.
        super.startLogin(activity, phoneNum, callback, isLogined);
        this.callback = callback;
        if (ensureLoginHelper(activity)) {
            loginHelper.startLogin(activity, phoneNum, callback, isLogined);
        } else {
            // Result code 2 is reported when no helper could be created, so the caller still gets
            // a result instead of waiting.
            this.callback.onResult(2, TextResolver.decode("", ""));
        }
    }

    @Override
    public void onLoggedIn(RoomInfo roomInfo) {
        // The request path is the room's area code with a decoded suffix appended.
        String path = roomInfo.areaCode + TextResolver.decode("", "");
        GraphRawObject rawObj = null;
        int code;//错误码
        try {
            LoginManager2.LoginInfo loginInfo = LoginManager2.instance.getLoginInfo();
            // Without stored login info nothing is posted, so rawObj stays null.
            if (loginInfo != null) {
                Application ctx = AppRuntime.application;
                String pwd = "";
                rawObj = GraphApiClient.getInstance().postTimestamped(
                        loginInfo.nickname, loginInfo.avatar, path, pwd, GraphApiClient.FIELD_KEY_C, true,
                        LoginManager2.getDeviceId(), LoginManager2.getSdkVersion(), deviceId);
            }
            // -1 marks the case where no response object exists, for example when no login info
            // was available.
            code = rawObj != null ? rawObj.getRet() : -1;
        } catch (LiveLoginSdkException e) {
            e.printStackTrace();
            // The SDK's own return code replaces the response code, and handleError is told about
            // the failure before the common handling below.
            code = e.getExceptionRet();
            handleError(roomInfo, false, e);
        }
        // Runs on success and on SDK failure alike, so rawObj may be null here and code holds the
        // response or exception value.
        handleResponse(rawObj, 112, code, roomInfo, "", TextResolver.decode("", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike release and startLogin, a result that arrives before any helper exists is dropped
        // rather than creating one.
        if (loginHelper != null) {
            this.loginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 确保第三方登录辅助类对象存在（通过反射创建）
     */
    public final boolean ensureLoginHelper(Context ctx) {
        // Any reflection failure leaves loginHelper null, so the next call tries again.
        if (loginHelper == null) {
            try {
                Class<?> helperCls = Class.forName("");
                // The helper class must declare a (Context, ThirdPartyLoginRunner) constructor;
                // this runner is passed in so the helper can call back into it.
                Constructor<?> helperConstructor = helperCls.getDeclaredConstructor(Context.class, ThirdPartyLoginRunner.class);
                // Allows a non-public constructor to be invoked.
                helperConstructor.setAccessible(true);
                loginHelper = (LoginProvider) helperConstructor.newInstance(ctx, this);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                TextResolver.decode("", "");
            }
        }
        return loginHelper != null;
    }

}
