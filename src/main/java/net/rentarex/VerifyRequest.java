/*
 * Signed API request that sends an account, a code and a fixed third parameter, then parses the
 * JSON reply. parseResponse delegates to parseResult. Code 200 stores a string from the nested
 * data object in body and returns 1, and code 4300001 is returned unchanged so callers can tell it
 * apart. Anything else, including invalid JSON, returns 2.
 */
package net.rentarex;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyRequest extends ApiManager.BaseRequest {
    public String account;
    public String code;

    public VerifyRequest(String account, String code, Callback listener) {
        super(true);
        this.account = account;
        this.code = code;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), account);
        map.put(StringDecoder.decode("", ""), code);
        // Key and value of this entry are both constants, so it is identical on every request.
        map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(map);
    }

    public int parseResult(String str) {
        try {
            JSONObject obj = new JSONObject(str);
            int code = obj.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                JSONObject dataObj = obj.optJSONObject(StringDecoder.decode("", ""));
                // optString gives a default rather than throwing when the field is absent.
                this.body = dataObj.optString(StringDecoder.decode("", ""));
                return 1;
            } else if (code == 4300001) {
                // Kept as its own result instead of collapsing into the generic failure 2.
                return 4300001;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    /** BaseRequest's form of parseResult. */
    @Override
    public int parseResponse(String str) {
        return parseResult(str);
    }

    /** BaseRequest's form of getHeaders: the request's parameter map (none beyond its query). */
    @Override
    public Map<String, String> getParams() {
        return getHeaders();
    }
}
