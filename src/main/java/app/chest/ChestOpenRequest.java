/*
 * Builds the signed request that opens a chest and turns the server's JSON reply into a
 * ChestOpenResult. The four ids given to the constructor are sent through getExtraParams as a
 * query string, while getParams supplies none. parseResponse stores a parsed result in body and
 * returns 1, or returns 2 when the reply is empty or malformed.
 */
package app.chest;

import android.text.TextUtils;

import util.strings.StringDecoder;

import app.listener2.Callback;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChestOpenRequest extends ApiManager.BaseRequest {
    public String anchorId;
    public String roomId;
    public String chestId;
    public String sessionId;

    public ChestOpenRequest(
            String anchorId, String roomId, String chestId, String
            sessionId, Callback callback) {
        // needSign is set after super(true), so every instance is signed; the callback becomes the
        // request's listener.
        super(true);
        this.anchorId = anchorId;
        this.roomId = roomId;
        this.chestId = chestId;
        this.sessionId = sessionId;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // Keys come from StringDecoder and values are the constructor's ids; a HashMap is used, so
        // insertion order is not kept.
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), anchorId);
        hashMap.put(StringDecoder.decode("", ""), roomId);
        hashMap.put(StringDecoder.decode("", ""), chestId);
        hashMap.put(StringDecoder.decode("", ""), sessionId);
        return ChatUtils.buildQueryString(hashMap);
    }

    /**
     * Plain holder for the decoded reply; ChestDialogListener reads state, type, code, amount,
     * level, source, imageUrl, title and duration from it.
     */
    public static class ChestOpenResult {
        public int type;
        public String title;
        public int code;
        public String imageUrl;
        public int amount;
        public int level;
        public int state;
        public int source;
        public int duration;
    }

    @Override
    public int parseResponse(String text) {
        if (TextUtils.isEmpty(text)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(text);
            // getJSONObject throws instead of returning null when the key is missing or holds no
            // object, so such replies reach the catch and give 2.
            ChestOpenResult result = parseResult(object.getJSONObject(StringDecoder.decode("", "")));
            if (result != null) {
                body = result;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    public final ChestOpenResult parseResult(JSONObject data) {
        if (data == null) {
            return null;
        }

        ChestOpenResult result = new ChestOpenResult();
        // optInt and optString do not throw: a missing or unconvertible field becomes 0 or an
        // empty string, so an empty data object still gives a result with every number at zero.
        result.type = data.optInt(StringDecoder.decode("", ""));
        data.optInt(StringDecoder.decode("", ""));
        data.optInt(StringDecoder.decode("", ""));
        data.optInt(StringDecoder.decode("", ""));
        result.title = data.optString(StringDecoder.decode("", ""));
        result.code = data.optInt(StringDecoder.decode("", ""));
        result.imageUrl = data.optString(StringDecoder.decode("", ""));
        result.amount = data.optInt(StringDecoder.decode("", ""));
        data.optString(StringDecoder.decode("", ""));
        result.level = data.optInt(StringDecoder.decode("", ""));
        result.source = data.optInt(StringDecoder.decode("", ""));
        result.state = data.optInt(StringDecoder.decode("", ""));
        result.duration = data.optInt(StringDecoder.decode("", ""));
        return result;
    }
}
