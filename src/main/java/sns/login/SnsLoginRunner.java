/*
 * Login provider for type 105 that signs in through LoginDialog. startLogin opens a new dialog and
 * connects it to callback2; on success callback2 builds a new RoomInfo and an SnsAccountBO from
 * the callback arguments and passes them to prepareLogin; on failure it reports result 2 to the
 * caller. onLoggedIn posts the stored login data to GraphApiClient and passes the response, or the
 * error code, to handleResponse. setListener only reaches a dialog that already exists, so call it
 * after startLogin.
 */
package sns.login;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

import app.AppRuntime;
import app.graph.GraphApiClient;
import app.listener2.Callback;
import app.login3.BaseLoginProvider;
import app.login3.TextResolver;
import app.login8.LoginManager2;
import app.login8.LoginRequests;
import app.net3.RoomInfo;
import app.net3.UserManager;

import com.hl.sdk.loginsdkjar.LiveLoginSdkException;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.hl.user.account.social.view.BO.SnsAccountBO;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;

/**
 * SNS 登陆提供者
 *
 */
public class SnsLoginRunner extends BaseLoginProvider {

    public Activity activity = null;
    public LoginDialog dialog = null;

    public RoomInfo loginInfo = null;


    public SnsLoginRunner() {
        super();
        // 105 is the same code passed to handleResponse in onLoggedIn.
        this.loginType = new ILoginRunner$LOGIN_TYPE(105);
    }

    @Override
    public void startLogin(Activity act, RoomInfo info, Callback callback, boolean activeResponse) {
        super.startLogin(act, info, callback, activeResponse);

        activity = act;
        this.callback = callback;

        // A new dialog on each call; a listener given to an earlier dialog through setListener is
        // not carried over.
        dialog = new LoginDialog(activity, "", "", "");
        // Assigned before show() because the handler and the web listener call it without checking
        // for null.
        dialog.callback = callback2;
        dialog.show();
    }

    public LoginDialog.LoginCallback callback2= new LoginDialog.LoginCallback() {

        @Override
        public void onSuccess(String uid, String nickname, String extra, String token) {

            // 将原登录信息保存，生成一个新的登录信息
            loginInfo = UserManager.instance.getUser().clone();

            // 更新登录信息
            loginInfo.passport = uid;
            loginInfo.nickname = "";
            loginInfo.loginType = loginType;
            // With LoginRequestTask's argument order, the first parameter carries the access
            // token, the second the uid, the third the nickname and the fourth the avatar URL;
            // passport and token both take the first.
            loginInfo.token = uid;
            loginInfo.password = "";

            // 更新 SNS 账号信息
            SnsAccountBO snsAccount = new SnsAccountBO();
            snsAccount.accountId = TextResolver.resolve("", "");
            snsAccount.avatarUrl = nickname;
            snsAccount.accessToken = extra;
            snsAccount.refreshToken = TextResolver.resolve("", "") + extra;
            snsAccount.expireTime = uid;

            // Stored on the base provider so prepareLogin and later steps can read it.
            currentSnsAccount = snsAccount;

            prepareLogin(loginInfo);
        }

        @Override
        public void onFailure(String errorMsg) {
            TextResolver.resolve("", "");
            ContentValues loggingParams = new ContentValues();
            loggingParams.put(TextResolver.resolve("", ""), 3);
            // Elapsed milliseconds since the base provider's last request, e.g. 3500 - 1000 =
            // 2500.
            loggingParams.put(TextResolver.resolve("", ""), (System.currentTimeMillis() - lastRequestTime));
            loggingParams.put(TextResolver.resolve("", ""), RoomInfo.getLoginTypeCode(loginInfo));
            // Result code 2 tells the caller's Callback the login failed.
            callback.onResult(2, TextResolver.resolve("", ""));
            AppRuntime.logFormatted(500, 5, TextResolver.resolve("", "") + errorMsg);
        }
    };

    @Override
    public void onLoggedIn(RoomInfo info) {
        String uid = info.passport;
        // The second value sent to the graph call is taken from the email field.
        String nickname = info.email;

        LoginManager2.LoginInfo snsData = LoginManager2.INSTANCE.getLoginInfo();

        GraphRawObject response = null;
        int retCode;
        try {
            // Without stored login data no request is made, response stays null and retCode
            // becomes -1.
            if (snsData != null) {
                AppRuntime.ensureInitialized();
                GraphApiClient graphApi = GraphApiClient.getInstance();
                response = graphApi.postTimestamped(snsData.nickname, snsData.avatar, uid, nickname, GraphApiClient.appSource, true, LoginManager2.getDeviceId(), LoginManager2.getSdkVersion(), deviceId);
            }

            retCode = (response != null) ? response.getRet() : -1;

        } catch (LiveLoginSdkException e) {
            e.printStackTrace();
            // Stored data is cleared on an SDK error, and the exception's own return code replaces
            // the response code.
            LoginManager2.INSTANCE.clearLoginInfo();
            retCode = e.getExceptionRet();
            int errorCode = LoginRequests.defaultCode;
            TextResolver.resolve("", "");
            handleError(info, false, e);
        }
        // Runs on both paths, with a null response when the request failed or was skipped.
        handleResponse(response, 105, retCode, info, "", TextResolver.resolve("", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setListener(LoginDialog.LoginDialogListener listener) {
        // Does nothing before startLogin has created a dialog.
        if (dialog != null) {
            dialog.listener = listener;
        }
    }
}
