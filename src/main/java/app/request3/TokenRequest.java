/*
 * Sends a token and an integer type to a fixed endpoint and keeps the whole JSON reply as body.
 * The constructor sets optionFlag and falls back to a NoopListener when no callback is given, so
 * callers may pass null. getExtraParams gets the type's key from UiHelper.putAndBuild, adds the
 * type under that key, adds the token, and joins the map through ChatUtils.buildQueryString.
 */
package app.request3;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import app.format2.UiHelper;

import app.util2.ChatUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import util.strings.StringDecoder;

import app.net3.NoopListener;

public class TokenRequest extends ApiManager.BaseRequest {

    public String token;
    public int type;

    public TokenRequest(String token, int type, Callback listener) {
        super(true);
        this.token = token;
        this.type = type;
        this.optionFlag = true;
        this.listener = listener != null
                ? listener : new NoopListener(this);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        // typeKey must be produced before putIntEntry uses it. putAndBuild also receives the map,
        // so it runs before either value is stored.
        String typeKey = UiHelper.putAndBuild("", "", map,
                StringDecoder.decode("", ""),
                "", "");
        VcallUtils.putIntEntry(new StringBuilder(), type, "", map,
                typeKey);
        map.put(StringDecoder.decode("", ""), token);
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "",
                "");
    }

    @Override
    public int parseResponse(String responseString) {
        // Null or empty gives 2. Any text that parses as a JSON object is stored as body and gives
        // 1, with no check of its fields. A JSON array or plain text throws JSONException and
        // yields 2.
        if (TextUtils.isEmpty(responseString)) {
            return 2;
        }

        try {
            body = new JSONObject(responseString);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }
}
