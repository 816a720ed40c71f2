/*
 * Drives a login attempt for a provider subclass. startLogin records the activity, a start time
 * and a device id. prepareLogin stamps the shared lastRequestTime, reports a start event and tells
 * the stored callback code 3. It then queues a LoginTask on the shared executor, which calls the
 * subclass's onLoggedIn. handleResponse turns a server GraphRawObject into an outcome: on success
 * it saves the sid and tokens as account JSON and sends the user request through fetchUserInfo;
 * otherwise it shows a toast, posts a captcha event or fails through onLoginFailed. Errors go to
 * the file log through handleError, and the callback hears 1 from finishLogin and 2 from
 * onLoginFailed.
 */
package app.login3;

import util.strings.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import analytics.StatsReporter;

import app.AppRuntime;

import app.settings3.PrefsStore;
import app.config.ThreadGuard;

import app.config10.RemoteConfig;

import app.core2.EnableFlagTask;
import app.core2.GlobalFlags;

import app.format.TextHelper;

import app.graph.GraphApiClient;

import app.util2.ActivityLifecycleTracker2;

import app.lang.KeyCombiner;

import app.listener2.Callback;

import app.logging.LogHolder;

import app.login8.LoginManager2;
import app.login8.LoginRequests;
import app.login8.LoginRunnerFactory;
import app.login8.LoginUtils;
import app.login8.ToastUtil;

import app.task5.MainHandler;
import app.task5.ThreadPools;

import com.highlive.live.R;

import com.hl.common.captcha.CaptchaInfo;
import com.hl.common.http.HttpManager;
import com.hl.common.util.NetworkUtil;
import com.hl.sdk.loginsdkjar.DeviceInfo2;
import com.hl.sdk.loginsdkjar.LiveLoginSdkException;
import com.hl.sdk.loginsdkjar.model.GraphProxyLogin;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.hl.user.account.social.view.BO.SnsAccountBO;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;

import base.BaseActivity;

import app.net3.ApiManager;
import app.net3.RoomInfo;
import app.net3.UserManager;

import sns.login.LoginDialog;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for login providers.
 * Handles the login flow, SDK configuration, error logging and result processing.
 */
public abstract class BaseLoginProvider implements LoginProvider {
    /**
     * Shared by every provider instance; doLogin and prepareLogin hand their background work to
     * this pool so it runs off the calling thread.
     */
    public static Executor executor = ThreadPools.fixedPool;
    /**
     * 最后一次主动请求的时间
     */
    public static long lastRequestTime = 0;
    public static SnsAccountBO currentSnsAccount = null;
    public Activity activity;
    public long startTime;
    /**
     * Built with 100; its typeCode picks the branches in doLogin and describeRequest, and its
     * verifiable flag gates the start timer, the start report and the captcha storage in
     * handleResponse.
     */
    public ILoginRunner$LOGIN_TYPE loginType = new ILoginRunner$LOGIN_TYPE(100);
    /**
     * Filled lazily by startLogin from ApiManager's user id only while empty, so a value set
     * earlier is kept.
     */
    public String deviceId = "";
    /**
     * Incremented by handleError each time an exception's cause is an UnknownHostException.
     */
    public int unknownHostCount = 0;
    /**
     * Listener told code 3 by prepareLogin, 2 by onLoginFailed and 1 by finishLogin;
     * LoginResultCallback also reports 2 and 4 through it. finishLogin sets it to null after use,
     * so a repeated finishLogin does not notify it again.
     */
    public Callback callback;

    /**
     * Clears the saved account info and login info, then asks the factory for the provider
     * matching the current user's login type code and lets it release; when the factory returns
     * null the release is skipped.
     */
    public static void inspectLoginType(Context context) {
        RoomInfo roomInfo = UserManager.instance.getUser();
        LoginManager2.INSTANCE.saveAccountInfo("");
        LoginManager2.INSTANCE.clearLoginInfo();
        LoginProvider runner = LoginRunnerFactory.createRunner(roomInfo.loginType.typeCode);
        if (runner != null) {
            runner.release(context);
        }
    }

    /**
     * Puts the type, login type and duration into a ContentValues under keys produced by
     * StringDecoder.
     */
    public static void recordStat(int type, int loginType, long durationMs) {
        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode("", ""), Integer.valueOf(type));
        values.put(StringDecoder.decode("", ""), Integer.valueOf(loginType));
        values.put(StringDecoder.decode("", ""), Long.valueOf(durationMs));
    }

    /**
     * Builds one stats event: status, login type, elapsed milliseconds and source go into the
     * reporter's params, the error text is recorded, and prepare() is called last. Status 1 is
     * what prepareLogin and a successful handleResponse pass, 2 marks a failed account save, and
     * other failures pass the server's ret code.
     */
    public static void reportLogin(int status, int loginType, long elapsedMs, String errorMsg, int source) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(status));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(loginType));
        reporter.params.put(StringDecoder.decode("", ""), Long.valueOf(elapsedMs));
        // A null message is turned into an empty string so the recorded value is not null.
        reporter.record(StringDecoder.decode("", ""), errorMsg == null ? "" : errorMsg);
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(source));
        reporter.prepare();
    }

    /**
     * No-op in the base class; inspectLoginType calls it on whichever provider the factory
     * returns, and subclasses that hold state can override it.
     */
    @Override
    public void release(Context context) {
    }

    /**
     * Base setup: keeps the activity for showToast, starts the timer that prepareLogin's report
     * measures when the login type is verifiable, and fills deviceId when empty.
     */
    @Override
    public void startLogin(Activity activity, RoomInfo mRoomInfo, Callback callback, boolean skipEncrypt) {
        this.activity = activity;
        if (loginType.verifiable) {
            startTime = System.currentTimeMillis();
        }
        if (TextUtils.isEmpty(this.deviceId)) {
            this.deviceId = ApiManager.instance.getUserId();
        }
    }

    /**
     * Chooses the request value by this provider's type code. Types 104, 106 and 107 first pass
     * the room info through LoginUtils.stripLeadingZero and use city concatenated with cityName,
     * for example city "86" and cityName "5550100" give "865550100". Types 108 and 109 use
     * backgroundUrl, and any other code returns without sending anything. The request then runs on
     * the executor and its ret code reaches the given callback, not the stored one.
     */
    public void doLogin(RoomInfo mRoomInfo, Callback callback) {
        final String value;
        switch (this.loginType.typeCode) {
            case 104:
            case 106:
            case 107:
                LoginUtils.stripLeadingZero(mRoomInfo);
                String phone = mRoomInfo.city + mRoomInfo.cityName;
                value = phone;
                break;
            case 108:
            case 109:
                String str = mRoomInfo.backgroundUrl;
                value = str;
                break;
            default:
                return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // When ThreadGuard.initialized is set and ensureLogin(true) succeeds, the login
                // info is saved before getLoginInfo reads it below.
                if (ThreadGuard.initialized) {
                    LoginManager2 manager = LoginManager2.INSTANCE;
                    if (manager.ensureLogin(true)) {
                        manager.saveLoginInfo();
                    }
                }
                // Loads DeviceInfo2.metadataKeys from remote config if it is still null, before
                // the SDK request is made.
                BaseLoginProvider.this.ensureSdkConfig();
                // Stays -1 when there is no stored login info or the request returns no object.
                int retCode = -1;
                GraphRawObject graphRawObject = null;
                try {
                    LoginManager2.LoginInfo loginInfo = LoginManager2.INSTANCE.getLoginInfo();
                    // Without stored login info no request is sent at all.
                    if (loginInfo != null) {
                        Application application = AppRuntime.application;
                        graphRawObject = GraphApiClient.getInstance().postSimple(loginInfo.phone, loginInfo.sessionKey, value, LoginManager2.getDeviceId(), LoginManager2.getSdkVersion());
                    }

                    if (graphRawObject != null) {
                        retCode = graphRawObject.getRet();
                    }
                    // When these two DeviceInfo2 lengths differ, an IOException is logged through
                    // handleError, but the result is still delivered below.
                    if (DeviceInfo2.saltLength != DeviceInfo2.minCodeLength) {
                        BaseLoginProvider.this.handleError(mRoomInfo, false, new IOException(StringDecoder.decode("", "")));
                    }
                } catch (LiveLoginSdkException e) {
                    e.printStackTrace();
                    LogHolder.FileLogger.logMessage("", StringDecoder.decode("", "") + retCode + StringDecoder.decode("", "") + graphRawObject + StringDecoder.decode("", "") + value);
                    // The exception's own ret code wins unless it is 0; then the earlier retCode
                    // is kept, which is -1 unless a response was already read.
                    retCode = e.getExceptionRet() != 0 ? e.getExceptionRet() : retCode;
                    LoginManager2.INSTANCE.clearLoginInfo();
                    BaseLoginProvider.this.handleError(mRoomInfo, false, e);
                    callback.onResult(retCode, null);
                }
                LogHolder.FileLogger.logMessage("", StringDecoder.decode("", "") + retCode + StringDecoder.decode("", "") + graphRawObject + StringDecoder.decode("", "") + value);
                String captchaUrl = StringDecoder.decode("", "");
                // 50804 is treated as a captcha request: a CaptchaInfo is posted through the
                // lifecycle tracker before the code is passed on.
                if (retCode == 50804) {
                    AppRuntime.Host host = AppRuntime.host;
                    ((ActivityLifecycleTracker2) AppRuntime.tracker).postCaptchaEvent(new CaptchaInfo(captchaUrl));
                }
                callback.onResult(retCode, null);
            }
        });
    }

    /**
     * Starts the timed part of a login. lastRequestTime is reset so handleResponse and LoginTask
     * measure from here, and the room info takes this provider's login type. For verifiable types,
     * a status-1 event with the time since startTime is reported. The callback then gets code 3,
     * and LoginTask runs onLoggedIn on the executor.
     */
    public void prepareLogin(RoomInfo mRoomInfo) {
        lastRequestTime = System.currentTimeMillis();
        mRoomInfo.loginType = this.loginType;
        if (this.loginType.verifiable) {
            reportLogin(1, RoomInfo.getLoginTypeCode(mRoomInfo), System.currentTimeMillis() - this.startTime, "", 0);
        }
        if (this.callback != null) {
            this.callback.onResult(3, null);
        }
        int safetyCode = LoginRequests.defaultCode;
        executor.execute(new LoginTask(this, mRoomInfo));
    }

    /**
     * Writes one error line to the file log with describeRequest's text, the exception message and
     * cause, each passed through a StringDecoder replaceAll pattern. For an UnknownHostException
     * cause it also adds the current network info and increments unknownHostCount. With
     * isFirstLogin true the message, cause and stack trace are skipped, leaving only the request
     * text. A null room info logs nothing.
     */
    public void handleError(RoomInfo mRoomInfo, boolean isFirstLogin, Exception ex) {
        if (mRoomInfo == null) {
            return;
        }
        String message = "";
        String cause = "";
        try {
            if (!isFirstLogin && ex.getMessage() != null) {
                message = ex.getMessage();
                message = message.replaceAll(StringDecoder.decode("", ""), "");
            }
            if (!isFirstLogin && ex.getCause() != null) {
                message = message + "  " + ex.getCause().toString();
                message = message.replaceAll(StringDecoder.decode("", ""), "");
                if (ex.getCause() instanceof UnknownHostException) {
                    this.unknownHostCount++;
                    AppRuntime.application.getApplicationContext();
                    cause = NetworkUtil.getNetworkInfo();
                }
            }
            LogHolder.FileLogger.logMessage("", StringDecoder.decode("", "") + describeRequest(mRoomInfo) + StringDecoder.decode("", "") + message + StringDecoder.decode("", "") + cause);
        } catch (Exception e) {
            LogHolder.FileLogger.logMessage("", StringDecoder.decode("", "") + describeRequest(mRoomInfo) + StringDecoder.decode("", "") + message);
        }
        // The stack trace of a fresh Throwable shows where handleError was called from, not where
        // ex was thrown.
        if (!isFirstLogin) {
            LogHolder.FileLogger.logMessage("", Log.getStackTraceString(new Throwable()));
        }
    }

    /**
     * Ret 4051 keeps the saved login and account info; every other code clears both. The code is
     * then logged with the provider's class name, and code 2 with the raw response goes to the
     * callback.
     */
    public void onLoginFailed(int ret, GraphRawObject rawObj) {
        if (ret != 4051) {
            LoginManager2.INSTANCE.clearLoginInfo();
            LoginManager2.INSTANCE.saveAccountInfo("");
        }
        LogHolder.FileLogger.logMessage("", StringDecoder.decode("", "") + ret + " " + getClass().getSimpleName());
        Callback callback = this.callback;
        if (callback != null) {
            callback.onResult(2, rawObj);
        }
    }

    /**
     * First, if the user is authorized, ApiManager has a callback and GlobalFlags.ready is set,
     * the flag is cleared and an EnableFlagTask is posted to run after 60000 ms. Then, when no
     * session token is stored, a stats event is reported with the stored time and type 1 when the
     * first-login flag is true, else 2. Last, a LoginRequest for the room info is queued, and its
     * answer goes to LoginResultCallback.
     */
    public void fetchUserInfo(RoomInfo roomInfo, GraphRawObject graphRawObject) {
        if (UserManager.instance.isAuthorized() && ApiManager.instance.callback != null && GlobalFlags.ready) {
            GlobalFlags.ready = false;
            KeyCombiner.combine("", "");
            KeyCombiner.combine("", "");
            MainHandler.postDelayed2(new EnableFlagTask(), 60000L);
        }
        boolean isFirstLogin = PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.keyFirstLogin, false);
        long lastLoginTime = PrefsStore.getInstance(AppRuntime.application).getLong(PrefsStore.keyFirstLogin, 0L);
        String sessionKey = PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.keySessionToken, "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(sessionKey)) {
            StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
            reporter.params.put(StringDecoder.decode("", ""), Long.valueOf(lastLoginTime));
            String typeKey = StringDecoder.decode("", "");
            int type = isFirstLogin ? 1 : 2;
            reporter.params.put(typeKey, Integer.valueOf(type));
            reporter.record(StringDecoder.decode("", ""), "");
            reporter.record(StringDecoder.decode("", ""), "");
            reporter.prepare();
        }
        LoginRequests.LoginRequest request = new LoginRequests.LoginRequest(roomInfo, false, new LoginResultCallback(this, roomInfo));
        HttpManager.getInstance().enqueue(request);
    }

    /**
     * Identifies a request in log lines: city plus cityName for types 104, 106 and 107,
     * backgroundUrl for 108 and 109, and otherwise the room info's own type code as text. A null
     * room info gives an empty string. The switch reads this provider's loginType while the
     * fallback prints the room info's typeCode.
     */
    public String describeRequest(RoomInfo boe) {
        if (boe == null) {
            return "";
        }
        switch (this.loginType.typeCode) {
            case 104:
            case 106:
            case 107:
                return boe.city + boe.cityName;
            case 108:
            case 109:
                return boe.backgroundUrl;
            default:
                return TextHelper.concat(new StringBuilder(), boe.loginType.typeCode, "");
        }
    }

    /**
     * Turns a server response into the login outcome. The loginType parameter is overwritten with
     * the response's ret code and used as the result code from then on. source picks the
     * preference key for the captcha link: 101, 102 and 110 use keyCaptchaLogin, 104
     * keyCaptchaRegister, 106 and 109 keyCaptchaPhone, 107 keyCaptchaReset and 108 keyCaptchaBind.
     * Other sources store nothing. Ret 1 is success, 50800 to 50802 each show their own toast, and
     * 50804 posts a captcha event. Any other ret, a null response or a thrown exception is
     * reported and sent to onLoginFailed.
     */
    public void handleResponse(GraphRawObject rawObj, int source, int loginType, RoomInfo boe, String durationStr, String captchaNeeded) {
        if (DeviceInfo2.saltLength != DeviceInfo2.minCodeLength) {
            handleError(boe, false, new IOException(StringDecoder.decode("", "")));
        }
        int type = RoomInfo.getLoginTypeCode(boe);
        if (rawObj != null) {
            try {
                loginType = rawObj.getRet();
                LogHolder.FileLogger.logMessage("", StringDecoder.decode("", "") + loginType + StringDecoder.decode("", "") + describeRequest(boe));
                GraphProxyLogin proxyLogin = rawObj.getData().cast(GraphProxyLogin.class);
                String captchaLink = proxyLogin.getCaptcha();
                switch (source) {
                    case 101:
                    case 102:
                    case 110:
                        PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.keyCaptchaLogin, captchaLink);
                        break;
                    case 104:
                        PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.keyCaptchaRegister, captchaLink);
                        break;
                    case 106:
                    case 109:
                        PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.keyCaptchaPhone, captchaLink);
                        break;
                    case 107:
                        PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.keyCaptchaReset, captchaLink);
                        break;
                    case 108:
                        PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.keyCaptchaBind, captchaLink);
                        break;
                }
                switch (loginType) {
                    case 1:
                        // For verifiable types the request's captcha token and code are stored
                        // only when non-empty, so an earlier stored value is not overwritten with
                        // blank text.
                        if (boe.loginType.verifiable) {
                            if (!TextUtils.isEmpty(boe.captchaToken)) {
                                PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.keyCaptchaToken, boe.captchaToken);
                            }
                            if (!TextUtils.isEmpty(boe.captchaCode)) {
                                PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.keyCaptchaCode, boe.captchaCode);
                            }
                        }

                        // Success copies the SSO token into passport and the access token into
                        // sessionKey on the room info, which fetchUserInfo then passes into its
                        // request.
                        String ssoToken = proxyLogin.getSsoToken();
                        boe.passport = ssoToken;
                        String accessToken = proxyLogin.getAccessToken();
                        boe.sessionKey = accessToken;
                        // tokens are masked so they never reach the log file
                        LogHolder.FileLogger.logMessage("", StringDecoder.decode("", "") + proxyLogin.getSid() + StringDecoder.decode("", "") + "***" + StringDecoder.decode("", "") + "***");

                        // The sid and both tokens are saved as one JSON object; if a put fails,
                        // the error is logged and whatever was added so far is still saved.
                        JSONObject newObj = new JSONObject();
                        try {
                            newObj.put(StringDecoder.decode("", ""), proxyLogin.getSid());
                            newObj.put(StringDecoder.decode("", ""), ssoToken);
                            newObj.put(StringDecoder.decode("", ""), accessToken);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                            LogHolder.FileLogger.logMessage("", StringDecoder.decode("", "") + e2.getMessage());
                        }
                        LogHolder.FileLogger.logMessage("", StringDecoder.decode("", "") + newObj.names());
                        LoginManager2.INSTANCE.saveAccountInfo(newObj.toString());
                        // Reading the account info back as null counts as a failed save: status 2
                        // is reported and onLoginFailed gets ret 1, which clears the login info.
                        if (LoginManager2.INSTANCE.getAccountInfo() == null) {
                            reportLogin(2, type, System.currentTimeMillis() - lastRequestTime, durationStr, 1);
                            onLoginFailed(loginType, rawObj);
                            break;
                        } else {
                            reportLogin(1, type, System.currentTimeMillis() - lastRequestTime, durationStr, 1);
                            fetchUserInfo(boe, rawObj);
                            break;
                        }
                    case 50800:
                        showToast(R.string.hhcczz, 50800);
                        break;
                    case 50801:
                        showToast(R.string.hhddbb, 50801);
                        break;
                    case 50802:
                        showToast(R.string.hhddaa, 50802);
                        break;
                    case 50804:
                        AppRuntime.Host host = AppRuntime.host;
                        ((ActivityLifecycleTracker2) AppRuntime.tracker).postCaptchaEvent(new CaptchaInfo(captchaNeeded));
                        break;
                    default:
                        reportLogin(loginType, type, System.currentTimeMillis() - lastRequestTime, durationStr, 1);
                        onLoginFailed(loginType, rawObj);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                reportLogin(loginType, type, System.currentTimeMillis() - lastRequestTime, durationStr, 1);
                onLoginFailed(loginType, rawObj);
                handleError(boe, false, e);
            }
        } else {
            reportLogin(loginType, type, System.currentTimeMillis() - lastRequestTime, durationStr, 1);
            onLoginFailed(loginType, rawObj);
        }
    }

    /**
     * Logs the provider's type code, or a placeholder text when loginType is null, then hands the
     * room info to the callback as code 1 and drops the callback.
     */
    public void finishLogin(RoomInfo mRoomInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(this.loginType == null ? (Object) StringDecoder.decode("", "") : (Object) Integer.valueOf(this.loginType.typeCode));
        LogHolder.FileLogger.logMessage("", sb.toString());
        if (this.callback != null) {
            this.callback.onResult(1, mRoomInfo);
            this.callback = null;
        }
    }

    /**
     * Called by LoginTask on an executor thread after the shared login state is saved and the SDK
     * config is ensured.
     */
    public abstract void onLoggedIn(RoomInfo mRoomInfo);

    /**
     * Fills DeviceInfo2.metadataKeys from a remote config string split on a decoded separator;
     * once the array is set, later calls skip the fetch.
     */
    public void ensureSdkConfig() {
        if (DeviceInfo2.metadataKeys == null) {
            DeviceInfo2.metadataKeys = RemoteConfig.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")).split(StringDecoder.decode("", ""));
        }
    }

    /**
     * Ignores the dialog listener in this base class.
     */
    public void setListener(LoginDialog.LoginDialogListener loginDialogListener) {
    }

    /**
     * Posts to the main thread. There a BaseActivity that is not destroyed or finishing first
     * dismisses its loading indicator. The string resource is then shown with the error code
     * passed to ToastUtil.Offset, whether or not the activity passed those checks.
     */
    public void showToast(final int stringRes, final int code) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (BaseLoginProvider.this.activity != null && (BaseLoginProvider.this.activity instanceof BaseActivity) && !BaseLoginProvider.this.activity.isDestroyed() && !BaseLoginProvider.this.activity.isFinishing()) {
                    ((BaseActivity) BaseLoginProvider.this.activity).dismissLoading();
                }
                ToastUtil.getInstance().showToastById(stringRes, new ToastUtil.Offset(code));
            }
        });
    }
}
