/*
 * Posts the request's joined phone and qq through GraphApiClient.postWithCount, along with the
 * stored session credentials and the account id. In place of the SDK version, the last argument is
 * the retry mode given at construction. The reply's ret field, or a nonzero SDK exception code,
 * decides whether the callback gets status 1 or 2. Any SDK exception clears the stored login info.
 */
package live.login;

import app.AppRuntime;
import app.config.ThreadGuard;
import app.graph.GraphApiClient;
import app.listener2.Callback;
import app.login3.TextResolver;
import app.login8.LoginManager2;
import app.login8.LoginUtils;
import app.net3.RoomInfo;

import com.hl.sdk.loginsdkjar.LiveLoginSdkException;
import com.hl.sdk.loginsdkjar.model.GraphObject;

 public class LoginRetryTask implements Runnable {
    public final RoomInfo request;
    public final Callback callback;
    /**
     * Passed unchanged as the last postWithCount argument and not read anywhere else.
     */
    public final int retryMode;

    public LoginRetryTask(RoomInfo request, int mode, Callback callback) {
        this.request = request;
        this.retryMode = mode;
        this.callback = callback;
    }

    @Override
    public void run() {
        LoginUtils.stripLeadingZero(request);

        final String phone = request.areaCode + request.cityName;
        final String qq = request.qq;

        // The session is saved only if ThreadGuard.initialized is set and ensureLogin(true)
        // returns true.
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
        GraphObject obj = null;
        // -1 is the default that maps to status 2 when no usable ret is found.
        int ret = -1;
        try {
            if (loginInfo != null) {
                AppRuntime.application.getApplicationContext();
                obj = GraphApiClient.getInstance().postWithCount(loginInfo.phone, loginInfo.sessionKey, accountId, qq, phone, retryMode);
            }

            if (obj != null) {
                // Only String and Integer values are read; a non-numeric String makes parseInt
                // throw NumberFormatException, and that is not caught here.
                Object retObj = obj.asMap().get(TextResolver.resolve("", ""));
                if (retObj instanceof String) {
                    ret = Integer.parseInt((String) retObj);
                } else if (retObj instanceof Integer) {
                    ret = (int) retObj;
                }
            }
        } catch (LiveLoginSdkException e) {
            e.printStackTrace();
            // A zero code leaves -1, and a nonzero code is used as ret, so 1 gives status 1 with a
            // null obj.
            if (e.getExceptionRet() != 0) {
                ret = e.getExceptionRet();
            }
            LoginManager2.INSTANCE.clearLoginInfo();
        }

        // Example: ret 1 gives onResult(1, obj); ret 5 gives onResult(2, obj).
        if (ret == 1) {
            callback.onResult(1, obj);
        } else {
            callback.onResult(2, obj);
        }
    }
}
