/*
 * Builds a query string from the user agent, a service tag, a stored id, the token and either the
 * user id or the device id. It also adds a saved time in seconds, the type and a package name.
 * getExtraParams reads PrefsStore and, for type 2, blanks four stored keys. parseResponse logs the
 * raw reply and counts a zero status as success. On the first failure it calls HttpManager.b().c
 * with this same instance, once, guarded by retried.
 */
package app.net9;

import android.text.TextUtils;

import app.AppRuntime;
import app.bootstrap.UrlUtils;
import app.bridge2.NotifyBridge;
import app.dispatch.ChatHelper;
import app.listener2.Callback;
import app.listener2.MediaUtils;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.settings3.DeviceInfo2;
import app.settings3.PrefsStore;

import com.hl.common.http.HttpManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class AuthRequest extends ApiManager.BaseRequest {
    public static final String TAG = StringDecoder.decode("", "");

    // Set once the request has been resubmitted after a failed response
    public boolean retried;

    /**
     * Only 2 is special: it clears stored values and is sent as 2, while every other type is sent
     * as 1.
     */
    public int type;

    public String token;

    public String userId;

    public String deviceId;

    public AuthRequest(int type, String token, String userId, String deviceId, Callback cb) {
        super(true);
        this.type = type;
        this.token = token;
        this.userId = userId;
        this.deviceId = deviceId;
        listener = cb;
    }

    @Override
    public String getUrl() {
        return UrlUtils.getImageHost() + StringDecoder.decode("", "");
    }

    @Override
    public String getExtraParams() {
        PrefsStore settings = PrefsStore.getInstance(AppRuntime.application);
        String serviceTag = "";
        String savedId;
        // Without settings the service tag and saved id stay empty, so those parts are left out.
        if (settings != null) {
            serviceTag = ((NotifyBridge) AppRuntime.tracker).getServiceTag();
            savedId = settings.getDefaultString();
            // savedId has already been read above, so clearing these four entries does not change
            // what this call sends.
            if (type == 2) {
                settings.putString(PrefsStore.keyL, "");
                settings.putString(PrefsStore.prefsSuffix, "");
                settings.putString(PrefsStore.keyK, "");
                settings.putString(PrefsStore.keyD, "");
            }
        } else {
            savedId = "";
        }
        String ua = DeviceInfo2.buildUserAgent(AppRuntime.application);
        StringBuilder sb = new StringBuilder();
        // Each part is appended only when it is non-empty, and it is also logged under TAG.
        if (!TextUtils.isEmpty(serviceTag)) {
            sb.append(StringDecoder.decode("", "")).append(serviceTag);
            FileLogger.logMessage(TAG, StringDecoder.decode("", "") + serviceTag);
        }
        if (!TextUtils.isEmpty(savedId)) {
            sb.append(StringDecoder.decode("", "")).append(savedId);
            FileLogger.logMessage(TAG, StringDecoder.decode("", "") + savedId);
        }
        if (!TextUtils.isEmpty(token)) {
            sb.append(StringDecoder.decode("", "")).append(token);
            ChatHelper.appendAndLog(new StringBuilder().append(StringDecoder.decode("", "")), token, TAG);
        }
        // userId takes priority, and deviceId is sent only when userId is null or empty.
        if (!TextUtils.isEmpty(userId)) {
            sb.append(StringDecoder.decode("", "")).append(userId);
            ChatHelper.appendAndLog(new StringBuilder().append(StringDecoder.decode("", "")), userId, TAG);
        } else if (!TextUtils.isEmpty(deviceId)) {
            sb.append(StringDecoder.decode("", "")).append(deviceId);
            ChatHelper.appendAndLog(new StringBuilder().append(StringDecoder.decode("", "")), deviceId, TAG);
        }
        // The stored keyG value is divided by 1000 before sending, so 5500 becomes 5; a missing
        // entry sends 0.
        long savedTime = settings != null ? settings.getLong(PrefsStore.keyG, 0L) : 0L;
        // The user agent is put in front as it is, with no separator added here.
        String params = ua + sb.append(StringDecoder.decode("", "")).append(savedTime / 1000L).append(StringDecoder.decode("", "")).append(type == 2 ? 2 : 1).append(StringDecoder.decode("", "")).append(MediaUtils.getPackageName2()).toString();
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + params);
        return params;
    }

    @Override
    public int parseResponse(String response) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + response);
        int result = 2;
        try {
            // Only status 0 counts as success. A reply object with no status key also reads as 0,
            // while an empty reply or unparsable JSON leaves the result at 2.
            if (!TextUtils.isEmpty(response) && new JSONObject(response).optInt(StringDecoder.decode("", "")) == 0) {
                result = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // retried is set before the call, so a second failure of the same instance returns 2
        // without another call.
        if (!retried && result != 1) {
            retried = true;
            HttpManager.b().c(this);
        }
        return result;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
