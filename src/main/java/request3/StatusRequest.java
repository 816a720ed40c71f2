/*
 * ApiManager.BaseRequest subclass that sends a token, a mode, a type and a channel, and reduces
 * the JSON reply to a StatusInfo. Three different reply codes count as success, and each one is
 * stored in body with result 1. Empty input, bad JSON or any other code gives 2.
 */
package request3;

import android.text.TextUtils;

import app.anim2.VCallSeatControl;
import app.net3.ApiManager;
import app.listener2.Callback;
import app.format.TextHelper;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusRequest extends ApiManager.BaseRequest {

    public String token;
    public int type;
    public int mode;
    public int channel;

    public static class StatusInfo {
        public int status; // 0 for code 200, 1 for code 2451, 2 for code 2534
        public long timestamp;
    }

    public StatusRequest(String token, int type, int mode, int channel, Callback callback) {
        super(false);
        this.token = token;
        this.type = type;
        this.mode = mode;

        // Channel 2 is sent as 1; any other value, e.g. 0 or 3, is sent unchanged.
        if (channel == 2) {
            this.channel = 1;
        } else {
            this.channel = channel;
        }

        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return (mode == VCallSeatControl.REQUEST_PERMISSION_CODE) ?
                VcallUtils.buildPath(new StringBuilder(), "", "") :
                VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), token);
        // mode is appended to a TextHelper builder and put as a string, instead of going through
        // putIntEntry like type and channel.
        params.put(StringDecoder.decode("", ""), TextHelper.newBuilder("").append(mode).toString());

        StringBuilder sb = new StringBuilder();
        VcallUtils.putIntEntry(sb, type, "", params, StringDecoder.decode("", ""));

        StringBuilder sb2 = new StringBuilder();
        // channel here is the value after the constructor's 2-to-1 mapping.
        VcallUtils.putIntEntry(sb2, channel, "", params, StringDecoder.decode("", ""));

        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String body) {
        // A null or empty body returns 2.
        if (TextUtils.isEmpty(body)) {
            return 2;
        } else {
            try {
                JSONObject obj = new JSONObject(body);

                int code = obj.optInt(StringDecoder.decode("", ""));
                // Only this branch reads the nested object and its timestamp.
                if (code == 200) {
                    JSONObject jObj = obj.optJSONObject(StringDecoder.decode("", ""));
                    StatusInfo statusInfo = new StatusInfo();
                    statusInfo.timestamp = jObj.optLong(StringDecoder.decode("", ""));
                    statusInfo.status = 0;
                    this.body = statusInfo;
                    return 1;
                } else if (code == 2451) {
                    StatusInfo statusInfo = new StatusInfo();
                    statusInfo.status = 1;
                    this.body = statusInfo;
                    return 1;
                } else if (code == 2534) {
                    StatusInfo statusInfo = new StatusInfo();
                    statusInfo.status = 2;
                    this.body = statusInfo;
                    return 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return 2;
        }
    }
}
