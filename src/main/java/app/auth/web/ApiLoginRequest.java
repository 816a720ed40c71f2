/*
 * Builds a request that sends the current user id with a key, a value and a numeric type, and
 * turns the reply into a viewer list stored in body. parseResponse returns 1 only when the reply's
 * status field is 200 and a data object is present. Every other case returns 2, including empty
 * text and malformed JSON.
 */
package app.auth.web;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;
import live.viewer2.ViewerList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiLoginRequest extends ApiManager.BaseRequest {
    public String key;
    public String value;
    public int type;

    public ApiLoginRequest(String str, String str2, int i, Callback callback) {
        super(false);
        key = str;
        value = str2;
        this.type = i;
        this.listener = callback;
    }

    @Override
    public String getPath() {
        return getEndpoint();
    }

    public String getEndpoint() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        // The parameters go into a HashMap and are joined by ChatUtils.buildQueryString; type is
        // sent as its decimal text, e.g. 3 becomes "3".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.a("", ""), UserManager.instance.getUserId());
        hashMap.put(StringDecoder.a("", ""), this.key);
        hashMap.put(StringDecoder.a("", ""), this.value);
        hashMap.put(StringDecoder.a("", ""), String.valueOf(this.type));
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            if(jSONObject.optInt(StringDecoder.a("", "")) == 200)
            {
                final JSONObject jSONObjectdata = jSONObject.optJSONObject(StringDecoder.a("", ""));
                if(jSONObjectdata != null)
                {
                    // body is assigned only on this path, so when the result is 2 this method
                    // leaves it unchanged.
                    body = ViewerList.parse(jSONObjectdata);
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
