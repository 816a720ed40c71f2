/*
 * Sends the editable fields of a RoomInfo to the server and reads back one integer. The
 * constructor stores the RoomInfo, and getExtraParams later reads it field by field into a query
 * string, so the object must be set and filled before the request is built. parseResponse logs the
 * raw reply and checks for status 200 and a data object. It then puts an int from that object into
 * body, returning 1 on success and 2 otherwise.
 */
package app.net3;

import android.text.TextUtils;

import app.home.adapter.TagItem;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileRequest2 extends ApiManager.BaseRequest {

    public static final String logTag = StringDecoder.decode("", "");
    public RoomInfo source;

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String jsonStr) {
        // The raw reply is logged before the empty check, so empty and null replies are logged
        // too.
        FileLogger.logMessage(logTag, StringDecoder.decode("", "") + jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return 2;
        }
        try {
            JSONObject jsonData = new JSONObject(jsonStr);
            int i = jsonData.optInt(StringDecoder.decode("", ""));
            if (i != 200) {
                return 2;
            }
            JSONObject dataJSONObject = jsonData.optJSONObject(StringDecoder.decode("", ""));
            if (dataJSONObject == null) {
                return 2;
            }
            // optInt gives 0 when the field is absent, so a successful reply without the value
            // still stores 0 and returns 1.
            this.body = dataJSONObject.optInt(StringDecoder.decode("", ""));
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap();
        params.put(StringDecoder.decode("", ""), this.source.key);
        params.put(StringDecoder.decode("", ""), this.source.nickname);
        params.put(StringDecoder.decode("", ""), this.source.gender);
        params.put(StringDecoder.decode("", ""), this.source.wxId);
        params.put(StringDecoder.decode("", ""), this.source.headUrl);
        params.put(StringDecoder.decode("", ""), this.source.announcement);
        params.put(StringDecoder.decode("", ""), this.source.welcomeText);
        params.put(StringDecoder.decode("", ""), this.source.headUrl);
        // The banner list travels as a single JSON string inside one query parameter.
        params.put(StringDecoder.decode("", ""), TagItem.toJsonString(this.source.bannerList));
        // The allow flags are sent inverted: 1 when the option is off.
        params.put(StringDecoder.decode("", ""), String.valueOf(!this.source.allowMic ? 1 : 0));
        params.put(StringDecoder.decode("", ""), String.valueOf(!this.source.allowGift ? 1 : 0));
        params.put(StringDecoder.decode("", ""), String.valueOf(!this.source.allowDanmu ? 1 : 0));
        params.put(StringDecoder.decode("", ""), String.valueOf(!this.source.allowSpeak ? 1 : 0));
        params.put(StringDecoder.decode("", ""), String.valueOf(!this.source.allowEnter ? 1 : 0));
        params.put(StringDecoder.decode("", ""), String.valueOf(!this.source.allowVideo ? 1 : 0));
        // Numeric fields are sent as their decimal text; for example, a starCount of 5 becomes
        // "5".
        params.put(StringDecoder.decode("", ""), String.valueOf(this.source.lastSeenTime));
        params.put(StringDecoder.decode("", ""), String.valueOf(this.source.starCount));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public ProfileRequest2(RoomInfo source, Callback listener) {
        super(true);
        // A null listener becomes a NoopListener, so callbacks can be made without a null check.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
        this.source = source;
    }
}
