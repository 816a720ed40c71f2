/*
 * Unsigned request that sends the user id, the API token, a caller-supplied token, an SDK hex
 * code, a session id, the AppsFlyer UID and a fixed number as query parameters. parseResponse
 * picks a count from one of two response codes and an optional label from a nested object. It
 * stores them in a ShareStatus as body, returning 1 when the first code is 200 and 2 otherwise.
 */
package app.request5;

import android.app.Application;
import android.content.Context;

import app.AppRuntime;
import app.device2.DeviceProfiler;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.share.ShareStatus;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;
import com.appsflyer.AppsFlyerLib;
import com.hl.live.utils.CommonsSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class InitRequest extends ApiManager.BaseRequest
{
    /**
     * Caller-supplied value sent as one of the query parameters.
     */
    public String token;
    
    public InitRequest(final String token, final Callback listener) {
        super(false);
        this.token = token;
        this.listener = listener;
    }
    
    @Override
    public String getExtraParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        hashMap.put(StringDecoder.decode("", ""), ApiManager.instance.getToken());
        hashMap.put(StringDecoder.decode("", ""), this.token);
        // The string returned here is used as the map key for the hex code value put further down.
        final String hexCodeKey = VcallUtils.putMapEntry("", "", hashMap, StringDecoder.decode("", ""), "", "");
        final Context context = AppRuntime.getContext();
        final String osVersion = ErrorReporter.osVersion;
        final boolean initialized = CommonsSDK.initialized;
        // hex value from the SDK, 0 when it cannot be parsed
        int intValue;
        try {
            // The code is parsed as a Long and then narrowed to int, so values above 0x7FFFFFFF
            // wrap: "FFFFFFFF" gives -1. Any parse failure, including a null code, gives 0.
            intValue = (int)Long.parseLong(CommonsSDK.getHexCode(context), 16);
        }
        catch (Exception ex) {
            intValue = 0;
        }
        hashMap.put(hexCodeKey, String.valueOf(intValue));
        hashMap.put(StringDecoder.decode("", ""), DeviceProfiler.getSessionId());
        final String appsFlyerKey = VcallUtils.putMapEntry("", "", hashMap, StringDecoder.decode("", ""), "", "");
        final AppRuntime.Tracker tracker = AppRuntime.tracker;
        final Application application = AppRuntime.application;
        Objects.requireNonNull((ActivityLifecycleTracker2)tracker);
        hashMap.put(appsFlyerKey, AppsFlyerLib.getInstance().getAppsFlyerUID(AppRuntime.application));
        // The fixed number is sent as its decimal string.
        hashMap.put(VcallUtils.putMapEntry("", "", hashMap, StringDecoder.decode("", ""), "", ""), String.valueOf(45910656));
        return ChatUtils.buildQueryString(hashMap);
    }
    
    @Override
    public int parseResponse(final String s) {
        try {
            final ShareStatus body = new ShareStatus();
            final JSONObject jsonObject = new JSONObject(s);
            final int optInt = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            final int optInt2 = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            jsonObject.optString(StringDecoder.decode("", ""), "");
            final JSONObject optJSONObject = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            int count = optInt;
            // For example, codes 200 and 500 give count 200, while codes 403 and 7 give count 7.
            if (optInt != 200) {
                count = optInt2;
            }
            body.count = count;
            if (optJSONObject != null) {
                final String optString = optJSONObject.optString(StringDecoder.decode("", ""), "");
                // The label is kept only when the flag is 1 or absent, since the default passed to
                // optInt is 1.
                if (optJSONObject.optInt(StringDecoder.decode("", ""), 1) == 1) {
                    body.label = optString;
                }
            }
            // body is set even when the result is 2, so callers also get a ShareStatus on non-200
            // responses.
            this.body = body;
            int n = 2;
            if (optInt == 200) {
                n = 1;
            }
            return n;
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            return 2;
        }
    }
    
    @Override
    public Map<String, String> getParams() {
        return null;
    }
    
    @Override
    public String getUrl() {
        final StringBuilder sb = new StringBuilder();
        return VcallUtils.appendPath(sb, "", "");
    }
}
