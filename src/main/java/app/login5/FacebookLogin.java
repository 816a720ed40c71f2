/*
 * Runs a Facebook sign-in as a BaseLoginProvider with login type 101. startLogin creates a fresh
 * LoginState whose callback routes outcomes, attaches a new CallbackManager on the shared
 * FacebookLoginManager to a StepHandler, and then starts the Facebook login. onActivityResult must
 * reach that CallbackManager for the outcome to arrive. Outcome 1 goes on to prepareLogin, and
 * onLoggedIn posts the user's details through the Graph client and passes the reply code to
 * handleResponse. release drops the state, which also stops onActivityResult from forwarding
 * anything.
 */
package app.login5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Objects;

public class FacebookLogin extends app.login3.BaseLoginProvider {

    public static final int DEFAULT_CODE = 0;

    public app.login5.LoginState state;

    public FacebookLogin() {
        super();
        this.loginType = new com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE(101);

        // Called here with no activity and false; startLogin later calls it with the activity and
        // true.
        app.login8.FacebookHelper.loginWithFacebook(null, false);
    }

    @Override
    public void release(Context context) {
        if (state != null) {
            Objects.requireNonNull(state);
            state = null;
        }
    }

    @Override
    public void startLogin(Activity activity, app.net3.RoomInfo roomInfo, app.listener2.Callback callback, boolean persist) {
        super.startLogin(activity, roomInfo, callback, persist);
        this.callback = callback;

        state = new app.login5.LoginState();

        // Code 1 must carry a RoomInfo, and the login continues with it. Any other code is passed
        // to the caller's callback as 2, together with the original result.
        state.callback = new app.listener2.Callback() {
            @Override
            public void onResult(int what, Object result) {
                if (what == 1) {
                    app.net3.RoomInfo info = (app.net3.RoomInfo) result;
                    info.loginType = loginType;
                    prepareLogin(info);
                } else {
                    app.net3.RoomInfo info = new app.net3.RoomInfo();
                    info.loginType = loginType;

                    app.login3.TextResolver.resolve("", "");
                    android.content.ContentValues values = new android.content.ContentValues();
                    values.put(app.login3.TextResolver.resolve("", ""), 3);
                    // Milliseconds since lastRequestTime.
                    long elapsed = System.currentTimeMillis() - lastRequestTime;
                    values.put(app.login3.TextResolver.resolve("", ""), elapsed);
                    int typeCode = app.net3.RoomInfo.getLoginTypeCode(info);
                    values.put(app.login3.TextResolver.resolve("", ""), typeCode);

                    FacebookLogin.this.callback.onResult(2, result);
                }
            }
        };
        Objects.requireNonNull(state);

        app.login5.StepHandler handler = new app.login5.StepHandler(state, true);
        app.bridge.FacebookLoginManager manager = (app.bridge.FacebookLoginManager) app.login8.FacebookHelper.callback;
        // Each startLogin creates a new CallbackManager and registers it before the login starts,
        // so the result delivered through onActivityResult reaches the StepHandler built above.
        manager.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(
            manager.callbackManager,
            new app.bridge.FacebookLoginManager.LoginCallback(true, handler)
        );

        Objects.requireNonNull(state);

        app.login8.FacebookHelper.loginWithFacebook(activity, true);
    }

    @Override
    public void onLoggedIn(app.net3.RoomInfo roomInfo) {
        String userId = roomInfo.passport;
        String credential = roomInfo.email;
        com.hl.sdk.loginsdkjar.model.GraphRawObject result = null;
        // Stays -1 when there is no stored session, so handleResponse then receives a null result
        // and -1.
        int responseCode = -1;

        try {
            app.login8.LoginManager2.LoginInfo session = app.login8.LoginManager2.INSTANCE.getLoginInfo();

            if (session != null) {
                app.AppRuntime.application.getApplicationContext();
                app.graph.GraphApiClient client = app.graph.GraphApiClient.getInstance();
                String nickname = session.nickname;
                String avatar = session.avatar;
                String ver = app.login8.LoginManager2.getDeviceId();
                String appVer = app.login8.LoginManager2.getSdkVersion();

                result = client.postTimestamped(nickname, avatar, userId, credential, app.graph.GraphApiClient.platform, true, ver, appVer, this.deviceId);
            }

            if (result != null) {
                responseCode = result.getRet();
            }
        } catch (com.hl.sdk.loginsdkjar.LiveLoginSdkException ex) {
            app.login8.LoginManager2.INSTANCE.clearLoginInfo();
            ex.printStackTrace();
            responseCode = ex.getExceptionRet();
            int dc = app.login8.LoginRequests.defaultCode;
            app.login3.TextResolver.resolve("", "");
            handleError(roomInfo, false, ex);
        }

        handleResponse(result, 101, responseCode, roomInfo, "", app.login3.TextResolver.resolve("", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (state != null) {
            app.bridge.FacebookLoginManager manager = (app.bridge.FacebookLoginManager) app.login8.FacebookHelper.callback;
            if (manager.callbackManager != null) {
                // The result is forwarded once and then cleared, so a later activity result does
                // nothing until startLogin registers a new manager.
                manager.callbackManager.onActivityResult(requestCode, resultCode, data);
                manager.callbackManager = null;
            }
        }
    }
}
