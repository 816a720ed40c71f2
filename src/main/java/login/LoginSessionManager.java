/*
 * Login provider with type code 301 that keeps one pending session and restores it from
 * ConfigManager at construction. startLogin stores the callback and calls prepareLogin. onLoggedIn
 * then delivers a valid cached session at once or calls requestSession. requestSession sends a
 * SignedRequest, and its response Runnable parses the returned string, caches it and calls
 * deliverResult. deliverResult either completes login with the cached RoomInfo or forwards a
 * failure code, then clears the callback so each login gets one delivery.
 */
package login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.listener2.Callback;
import app.lang.KeyCombiner;
import app.login3.BaseLoginProvider;
import app.login8.LoginManager2;
import app.logging.FileLogger;
import app.report4.AppUtils;
import app.sign2.SignedRequest;
import app.task5.MainHandler;

import app.net3.ApiManager;
import app.net3.RoomInfo;

import com.hl.common.http.HttpManager;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;

import context.ConfigManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginSessionManager extends BaseLoginProvider {
    public static final String sessionKey = KeyCombiner.combine("", "");
    /**
     * Cached login result, usable only when hasValidSession passes; requestSession and
     * ClearSessionTask clear it.
     */
    public SessionState pendingSession = null;
    /**
     * Keeps a single SignedRequest in flight: requestSession sets it with compareAndSet, and the
     * response Runnable sets it back to false after delivery.
     */
    public AtomicBoolean loginInProgress = new AtomicBoolean(false);

    public static LoginSessionManager instance = new LoginSessionManager();

    public static class SessionState {
        public int type;
        public Object payload;
        public String token;
        public String secret;
    }

    public LoginSessionManager() {
        ILoginRunner$LOGIN_TYPE loginType = this.loginType;
        loginType.verifiable = false;
        loginType.typeCode = 301;
        // Restore a previously cached session, if any.
        String cachedToken = ConfigManager.getInstance().getString(sessionKey, "");
        RoomInfo roomInfo = RoomInfo.fromJson(cachedToken, 1);
        String userId = ApiManager.instance.parseDataWithKey(cachedToken);
        String secret = ApiManager.instance.parseResponseData(cachedToken);
        if (roomInfo != null) {
            roomInfo.loginType = new ILoginRunner$LOGIN_TYPE(301);
        }
        // A session is restored only when the RoomInfo parses and the user id is non-empty; the
        // secret may be empty.
        if (roomInfo != null && !TextUtils.isEmpty(userId)) {
            pendingSession = new SessionState();
            pendingSession.type = 1;
            pendingSession.payload = roomInfo;
            pendingSession.token = userId;
            pendingSession.secret = secret;
            KeyCombiner.combine("", "");
            KeyCombiner.combine("", "");
        }
    }

    @Override
    public void startLogin(Activity activity, RoomInfo roomInfo, Callback callback, boolean isPreLogin) {
        // The callback must be set before onLoggedIn runs, because deliverResult returns at once
        // when it is null.
        super.startLogin(activity, roomInfo, callback, isPreLogin);
        this.callback = callback;
        this.prepareLogin(roomInfo);
    }

    @Override
    public void onLoggedIn(RoomInfo roomInfo) {
        // The RoomInfo argument is not used; the choice rests only on the cached pendingSession.
        if (hasValidSession()) {
            this.deliverResult(pendingSession.type, pendingSession.payload);
        } else {
            requestSession();
        }
    }

    public final void deliverResult(int type, Object payload) {
        if (callback == null) {
            return;
        }
        // Success is judged by hasValidSession, not by the type argument. requestSession clears
        // pendingSession before sending, so a failed request reaches the else branch.
        if (hasValidSession()) {
            ApiManager.instance.setToken(pendingSession.token);
            finishLogin((RoomInfo) pendingSession.payload);
            JSONObject json = new JSONObject();
            try {
                json.put(KeyCombiner.combine("", ""), "");
                json.put(KeyCombiner.combine("", ""), "");
                json.put(KeyCombiner.combine("", ""), pendingSession.secret);
            } catch (JSONException e) {
                e.printStackTrace();
                FileLogger.logMessage("", KeyCombiner.combine("", "") + e.getMessage());
            }
            FileLogger.logMessage("", KeyCombiner.combine("", "") + json);
            LoginManager2.INSTANCE.saveAccountInfo(json.toString());
            AppUtils.reportRoomInfo((RoomInfo) pendingSession.payload);
            reportLogin(1, 20, System.currentTimeMillis() - lastRequestTime, "", 1);
        } else {
            callback.onResult(type, SignedRequest.parseCode(payload));
            reportLogin(SignedRequest.parseCode(payload), 20, System.currentTimeMillis() - lastRequestTime, "", 1);
        }
        // Cleared after either branch, so a later call returns early instead of reaching the same
        // callback again.
        callback = null;
    }

    public final boolean hasValidSession() {
        if (pendingSession == null) {
            return false;
        }
        // Valid means type 1, a RoomInfo payload and a non-empty token; the secret is not checked.
        if (pendingSession.type != 1 || pendingSession.payload == null || !(pendingSession.payload instanceof RoomInfo)
                || TextUtils.isEmpty(pendingSession.token)) {
            return false;
        }
        return true;
    }

    public void requestSession() {
        // When a valid session is already cached, no request is sent and nothing is delivered from
        // here.
        if (hasValidSession()) {
            KeyCombiner.combine("", "");
            KeyCombiner.combine("", "");
            return;
        }
        // A second call while a request is in flight returns without sending another one.
        if (!loginInProgress.compareAndSet(false, true)) {
            KeyCombiner.combine("", "");
            KeyCombiner.combine("", "");
            return;
        }
        pendingSession = null;
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        ApiManager.instance.getUserId();
        Callback resultCallback = new Callback() {
            @Override
            public void onResult(final int code, final Object result) {
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        // Only a code of 1 with a String result is parsed. The result is persisted
                        // and replaces pendingSession only when the RoomInfo and user id both
                        // parse; otherwise pendingSession stays null from the earlier reset.
                        if (code == 1 && (result instanceof String)) {
                            String cachedToken = (String) result;
                            RoomInfo roomInfo = RoomInfo.fromJson(cachedToken, 3);
                            String userId = ApiManager.instance.parseDataWithKey(cachedToken);
                            String secret = ApiManager.instance.parseResponseData(cachedToken);
                            if (roomInfo != null && !TextUtils.isEmpty(userId)) {
                                ConfigManager.getInstance().putString(KeyCombiner.combine("", ""), cachedToken);
                                pendingSession = new SessionState();
                                pendingSession.type = code;
                                pendingSession.payload = roomInfo;
                                pendingSession.token = userId;
                                pendingSession.secret = secret;
                            }
                        }
                        deliverResult(code, result);
                        loginInProgress.set(false);
                    }
                });
            }
        };
        SignedRequest request = new SignedRequest(ApiManager.instance.getUserId(), resultCallback);
        HttpManager.getInstance().execute(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
