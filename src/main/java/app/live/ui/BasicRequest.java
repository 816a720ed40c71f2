/*
 * Builds a request that sends an account id and session key as query parameters, plus an optional
 * mode and a value chosen by the cached flag. It parses the reply into a JSONObject stored in
 * body. The constructor sets every field that getExtraParams reads, so the query depends only on
 * the values given at construction. parseResponse returns 1 when the text parses as JSON and 2
 * otherwise.
 */
package app.live.ui;

import android.text.TextUtils;

import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicRequest extends ApiManager.BaseRequest {
    public String accountId;
    public String sessionKey;
    public int mode;
    public boolean cached = false;

    public BasicRequest(String uid, String sessionToken, int uaIndex, boolean randomizeUa, app.listener2.Callback callback) {
        super(true);
        accountId = uid;
        sessionKey = sessionToken;
        mode = uaIndex;
        cached = randomizeUa;
        this.listener = callback;
        enabled = true;
    }


    @Override
    public String buildUrl() {
        return VcallUtils.concat(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> pm = new HashMap<>();
        pm.put(StringDecoder.decode("", ""), accountId);
        pm.put(StringDecoder.decode("", ""), sessionKey);
        // The mode parameter is added only for a positive mode; a mode of zero or below leaves
        // that key out of the query.
        if (mode > 0) {
            String key = StringDecoder.decode("", "");
            VcallUtils.appendAndPut(new StringBuilder(), mode, "", pm, key);
        }
        
        // This key is written on every call, with its value picked by cached, so the flag is sent
        // whether it is true or false.
        pm.put(StringDecoder.decode("", ""), StringDecoder.decode(cached ? "" : "", ""));
       
        return ChatUtils.buildQueryString(pm);
    }

    @Override
    public Map<String, String> getParams() {
        // No parameter map is supplied; this class builds its parameters only through
        // getExtraParams.
        return null;
    }

    @Override
    public int parseResponse(String httpResponse) {
        // Starts at 2 so an empty or null response skips parsing, returns 2 and leaves body set to
        // null.
        int result = 2;
        JSONObject json = null;
        if (!TextUtils.isEmpty(httpResponse)) {
            try {
                json = new JSONObject(httpResponse);
                result = 1;
            } catch (JSONException err) {
                result = 2;
                json = null;
            }
        }
        body = json;
        return result;
    }
}
