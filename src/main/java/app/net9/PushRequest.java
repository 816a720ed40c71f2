/*
 * Describes one push-receipt request for the HTTP layer. getUrl names an endpoint on the image
 * host, getParams supplies no map, and getExtraParams builds the parameter string from device
 * identifiers, payload, message id and push settings after the user agent. parseResponse maps the
 * response to a result code and, on the first failure, hands this same object back to HttpManager
 * once more.
 */
package app.net9;

import android.text.TextUtils;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.device.DeviceIds;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.listener2.Callback;
import app.listener2.MediaUtils;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.settings3.DeviceInfo2;
import app.settings3.PrefsStore;
import app.text.TextDecoder;
import app.bootstrap.UrlUtils;

import com.hl.common.http.HttpManager;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PushRequest extends ApiManager.BaseRequest {
    public int pushType;
    public String msgId;
    public String payload;
    public String channel;
    public String version;
    public boolean retried;
    public static final String LOG_TAG = TextDecoder.decode("", "");

    public PushRequest(int pushType, String msgId, String payload, String channel, String version, Callback listener) {
        super(true);
        this.pushType = pushType;
        this.msgId = msgId;
        this.payload = payload;
        this.channel = channel;
        this.version = version;
        Random random = new Random();
        // nextInt(10) yields 0 to 9, so test == 1 has a one-in-ten chance; otherwise statEnabled
        // keeps the value BaseRequest gave it.
        int test = random.nextInt(10);
        if (test == 1) {
            statEnabled = true;
        }
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return UrlUtils.getImageHost() + TextDecoder.decode("", "");
    }

    @Override
    public Map<String, String> getParams() {
        // No parameter map; the request's values are built in getExtraParams.
        return null;
    }

    @Override
    public String getExtraParams() {
        StringBuilder sb = new StringBuilder();
        // The cast requires AppRuntime.tracker to be a NotifyBridge, otherwise a
        // ClassCastException is thrown here.
        String serviceTag = ((NotifyBridge)(AppRuntime.tracker)).getServiceTag();
        String androidId = DeviceIds.androidId;
        String gaid = "";
        PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
        if (prefsStore != null){
            gaid = prefsStore.getDefaultString();
        }
        // Service tag, stored default string, payload and message id are appended only when
        // non-empty; the fields after them are always appended, a null channel or version as the
        // text null.
        if(!TextUtils.isEmpty(serviceTag)){
            sb.append(TextDecoder.decode("", "")).append(serviceTag);
            FileLogger.logMessage(LOG_TAG, TextDecoder.decode("", "") + serviceTag);
        }
        if (!TextUtils.isEmpty(gaid)) {
            sb.append(TextDecoder.decode("", "")).append(gaid);
            FileLogger.logMessage(LOG_TAG, TextDecoder.decode("", "") + gaid);
        }

        if (!TextUtils.isEmpty(payload)) {
            sb.append(TextDecoder.decode("", "")).append(payload);
            ChatHelper.appendAndLog(new StringBuilder().append(TextDecoder.decode("", "")), payload, LOG_TAG);
        }
        if (!TextUtils.isEmpty(msgId)) {
            sb.append(TextDecoder.decode("", "")).append(msgId);
            ChatHelper.appendAndLog(new StringBuilder().append(TextDecoder.decode("", "")), msgId, LOG_TAG);
        }
        sb.append(TextDecoder.decode("", "")).append(pushType)
                .append(TextDecoder.decode("", "")).append(channel)
                .append(TextDecoder.decode("", "")).append(version)
                .append(TextDecoder.decode("", "")).append(MediaUtils.getPackageName2());
        // The user-agent string from DeviceInfo2 comes first, with the built fields after it.
        String extraParams = TextHelper.newBuilder(DeviceInfo2.buildUserAgent(AppRuntime.application)).append(sb.toString()).toString();
        FileLogger.logMessage(LOG_TAG, TextDecoder.decode("", "") + extraParams);

        return extraParams;
    }

    @Override
    public int parseResponse(String result) {
        FileLogger.logMessage(LOG_TAG, TextDecoder.decode("", "") + result);
        // Stays 2, meaning failure, unless the response parses and its code field is 0; optInt
        // gives 0 for a missing field, so a JSON object without that field also counts as success.
        int resultCode = 2;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt(TextDecoder.decode("", ""));
                if (code == 0) {
                    resultCode = 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // a failed request is sent again once
        if (!retried) {
            // Setting retried before the resend stops the second response from sending a third
            // time; the first failure's code is still returned.
            if (resultCode != 1) {
                retried = true;
                HttpManager.getInstance().send(this);
            }
        }
        return resultCode;
    }
}
