/*
 * Runs a LINE sign-in on top of BaseLoginProvider. startLogin launches the LINE SDK authentication
 * activity with request code 16 and stores the callback and activity. The host must then forward
 * the activity result to onActivityResult. On success, onActivityResult builds a LINE API client
 * in lineClient and queues ProfileTask on a thread pool. ProfileTask fetches the profile and
 * latest access token, fills a user record and passes it to prepareLogin. onLoggedIn posts a
 * record's identity to the graph API and reports the outcome through handleResponse with login
 * type 110.
 */
package app.auth.line;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.listener2.Callback;
import app.login3.BaseLoginProvider;
import app.login3.TextResolver;
import app.login8.LoginManager2;
import app.login8.LoginRequests;
import app.graph.GraphApiClient;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.task5.ThreadPools;

import com.highlive.live.R;
import com.hl.sdk.loginsdkjar.LiveLoginSdkException;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineAuthenticationConfig;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

import com.linecorp.linesdk.api.LineApiClientImpl;

import java.util.Collections;
import java.util.List;

import app.line.auth.LineAuthProvider;
import app.response.LineApiResponse;

public class LineLoginHandler extends BaseLoginProvider {
    /**
     * Null until a successful authentication result arrives; ProfileTask reads it, so it must only
     * run after onActivityResult has assigned it.
     */
    public LineAuthProvider lineClient;
    public Activity loginActivity;

    public LineLoginHandler() {
        lineClient = null;
        // Type 110 matches the type that onLoggedIn passes to handleResponse.
        loginType = new ILoginRunner$LOGIN_TYPE(110);
    }

    static {
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");
    }

    @Override // app.login3.BaseLoginProvider
    public void startLogin(Activity activity, RoomInfo roomInfo, Callback callback, boolean readBoolean) {
        super.startLogin(activity, roomInfo, callback, readBoolean);
        String lineClientId = TextResolver.resolve("", "");
        LineAuthenticationConfig.f configBuilder = new LineAuthenticationConfig.f(lineClientId);
        LineAuthenticationConfig loginConfig = new LineAuthenticationConfig(configBuilder, null);
        List<String> permissions = Collections.emptyList();
        int requestCode = LineAuthenticationActivity.d;
        Intent loginIntent = new Intent(activity, LineAuthenticationActivity.class);
        loginIntent.putExtra("authentication_config", loginConfig);
        loginIntent.putExtra("permissions", (String[]) permissions.toArray(new String[permissions.size()]));
        // A missing or finishing activity skips the launch, but the callback and activity below
        // are still stored, and nothing here invokes the callback.
        if (!(activity == null || activity.isFinishing())) {
            activity.startActivityForResult(loginIntent, 16);
        }
        this.callback = callback;
        this.loginActivity = activity;
    }

    @Override
    public void onLoggedIn(RoomInfo roomInfo) {
        GraphRawObject graphRawObject = null;
        String passport = roomInfo.passport;
        String email = roomInfo.email;
        int ret = -1;
        try {
            LoginManager2.LoginInfo loginInfo = LoginManager2.session.getLoginInfo();
            if (loginInfo != null) {
                AppRuntime.application.getApplicationContext();
                graphRawObject = GraphApiClient.getInstance().postTimestamped(loginInfo.nickname, loginInfo.avatar, passport, email, GraphApiClient.FIELD_KEY_F, true, LoginManager2.getDeviceId(), LoginManager2.getSdkVersion(), this.deviceId);
            }
            if (graphRawObject != null) {
                ret = graphRawObject.getRet();
            }
        } catch (LiveLoginSdkException e) {
            LoginManager2.session.clearLoginInfo();
            e.printStackTrace();
            ret = e.getExceptionRet();
            int defaultCode = LoginRequests.defaultCode;
            TextResolver.resolve("", "");
            handleError(roomInfo, false, e);
        }
        handleResponse(graphRawObject, 110, ret, roomInfo, "", TextResolver.resolve("", ""));
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        LineLoginResult lineLoginResult = null;
        if (i != 16) {
            TextResolver.resolve("", "");
            AppRuntime.logFormatted(500, 6, TextResolver.resolve("", "") + i);
            return;
        }
        // A null intent or a missing result extra is replaced by an INTERNAL_ERROR result, so the
        // switch below never works on a null value.
        if (intent == null) {
            lineLoginResult = new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, new LineApiError(-1, "Callback intent is null"));
        } else {
            int i3 = LineAuthenticationActivity.d;
            lineLoginResult = (LineLoginResult) intent.getParcelableExtra("authentication_result");
            if (lineLoginResult == null) {
                lineLoginResult = new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, new LineApiError(-1, "Authentication result is not found."));
            }
        }
        switch (lineLoginResult.a) {
            case SUCCESS:
                TextResolver.resolve("", "");
                Context context = AppRuntime.application.getApplicationContext();
                String lineClientId = TextResolver.resolve("", "");
                // An empty channel id throws on the thread delivering the activity result, before
                // any client is built or the callback is called.
                if (TextUtils.isEmpty(lineClientId)) {
                    throw new IllegalArgumentException("channel id is empty");
                }
                Context applicationContext = context.getApplicationContext();
                Uri baseApiUrl = Uri.parse("https://access.line.me/v2");
                lineClient = new LineApiClientImpl(lineClientId, applicationContext, baseApiUrl);
                // The profile and token calls go through the network client, so they run on a pool
                // thread rather than this one.
                ThreadPools.postToPool(new ProfileTask());
                return;
            // Cancellation and every other non-success outcome report code 2 with the same string
            // resource; they differ only in what is logged.
            case CANCEL:
                callback.onResult(2, ResourceHelper.getInstance().getString(R.string.eeggqq));
                AppRuntime.logFormatted(500, 6, TextResolver.resolve("", "") + lineLoginResult.toString());
                TextResolver.resolve("", "");
                return;
            default:
                callback.onResult(2, ResourceHelper.getInstance().getString(R.string.eeggqq));
                AppRuntime.logFormatted(500, 6, TextResolver.resolve("", "") + lineLoginResult.toString());
                TextResolver.resolve("", "");
                TextResolver.resolve("", "");
                lineLoginResult.d.toString();
                return;
        }
    }

    /**
     * Runs on a pool thread once lineClient is set. It works on the result of clone() and sets
     * note from the resolved prefix followed by the encoded path of profile field c, or to empty
     * when that is null, then hands the record to prepareLogin.
     */
    public class ProfileTask implements Runnable {
        @Override
        public void run() {
            LineApiResponse<LineProfile> profileResponse;
            RoomInfo roomInfo = UserManager.instance.getUser().clone();
            roomInfo.note = "";
            roomInfo.phone = "";
            profileResponse = lineClient.getProfile();
            LineApiResponse<LineAccessToken> latestTokenResponse = lineClient.getLatestAccessToken();
            // The chained assignment gives token and passport the same access-token value.
            roomInfo.token = roomInfo.passport = latestTokenResponse.getResponseData().a;
            LineProfile profile = profileResponse.getResponseData();
            Uri u = profile.c;
            roomInfo.note = u != null ? TextResolver.resolve("", "") + u.getEncodedPath() : "";
            roomInfo.key = profile.a;
            roomInfo.nickname = profile.b;
            prepareLogin(roomInfo);
        }
    }
}
