/*
 * Sends the request's joined phone and its sign value through GraphApiClient.postWithHolder, using
 * the stored session credentials, the account id and the SDK version. Unlike a plain success or
 * failure status, it passes the reply's ret code straight to the callback with null data. The
 * phone, ret and reply are logged to FileLogger after the call. An SDK exception logs first,
 * clears the stored login info, and can replace ret with the exception's code.
 */
package live.login;

import android.app.Application;

import app.AppRuntime;
import app.config.ThreadGuard;
import app.format.TextHelper;
import app.graph.GraphApiClient;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.login3.TextResolver;
import app.login8.LoginManager2;
import app.login8.LoginUtils;
import app.net3.RoomInfo;

import com.hl.sdk.loginsdkjar.LiveLoginSdkException;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

 public class LoginRawTask implements Runnable {
    public final RoomInfo request;
    public final Callback callback;

     public LoginRawTask(RoomInfo request, Callback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Normalizes the request before it is used.
        LoginUtils.stripLeadingZero(request);

        // Unlike the other login tasks, the login check runs before phone and deviceInfo are read
        // from the request.
        if (ThreadGuard.initialized) {
            if (LoginManager2.INSTANCE.ensureLogin(true)) {
                LoginManager2.INSTANCE.saveLoginInfo();
            }
        }

        final String phone = request.areaCode + request.cityName;
        final String deviceInfo = request.sign;

        GraphRawObject obj = null;
        // ret is assigned on every path: the reply's getRet, -1 when there is no reply, or the
        // exception value.
        int ret;
        try {
            String accountId = "";
            // The login info is read inside the try, after any save done above.
            LoginManager2.LoginInfo loginInfo = LoginManager2.INSTANCE.getLoginInfo();
            LoginManager2.AccountInfo accountInfo = LoginManager2.INSTANCE.getAccountInfo();
            if (accountInfo != null) {
                accountId = accountInfo.accountId;
            }

            if (loginInfo != null) {
                Application application = AppRuntime.application;
                GraphApiClient client = GraphApiClient.getInstance();
                LoginManager2.getDeviceId();
                obj = client.postWithHolder(loginInfo.phone, loginInfo.sessionKey, accountId, phone, deviceInfo, LoginManager2.getSdkVersion());
            }

            if (obj != null) {
                // The ret comes from GraphRawObject.getRet instead of a map lookup.
                ret = obj.getRet();
            } else {
                ret = -1;
            }
        } catch (LiveLoginSdkException e) {
            e.printStackTrace();
            // -1 is set before the first log line, so that line shows -1 even when a nonzero
            // exception code then replaces it.
            ret = -1;
            FileLogger.logMessage("", phone + TextResolver.resolve("", "") + ret);
            if (e.getExceptionRet() != 0) {
                ret = e.getExceptionRet();
            }
            LoginManager2.INSTANCE.clearLoginInfo();
        }
        // Runs after both the success and the failure path; obj is null after an exception or when
        // there is no login info.
        FileLogger.logMessage("",
                TextHelper.newBuilder(phone)
                        .append(TextResolver.resolve("", ""))
                        .append(ret)
                        .append(TextResolver.resolve("", ""))
                        .append(obj)
                        .toString());
        // The raw ret goes to the callback unchanged, for example -1, the reply's code or the SDK
        // code, and no reply object is passed.
        callback.onResult(ret, null);
    }
}
