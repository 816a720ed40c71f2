/*
 * Signed request that sends value and mode as extra query parameters and reads the response's
 * nested object into a CodeHolder carrying one int. parseResponse sets body and returns 1 on
 * success. It returns 2 for empty content, a missing nested object or malformed JSON. getParams
 * returns null, so every parameter goes through getExtraParams.
 */
package app.net.request2;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;
import app.util2.ChatUtils;
import app.listener2.Callback;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeRequest extends ApiManager.BaseRequest {
    public String value;
    public int mode;

    public CodeRequest(String str, int i, Callback callback) {
        super(true);
        this.value = str;
        this.mode = i;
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
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), this.value);
        // mode is written as an int entry through VcallUtils, while value is put into the map
        // directly.
        VcallUtils.putIntEntry(new StringBuilder(), this.mode, "", hashMap, StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            // optJSONObject gives null for a missing or non-object field; parseCode passes that
            // null back, which yields status 2.
            CodeHolder parseCode = parseCode(new JSONObject(content).optJSONObject(StringDecoder.decode("", "")));
            if (parseCode != null) {
                this.body = parseCode;
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    private CodeHolder parseCode(JSONObject json) {
        if (json == null) {
            return null;
        }
        CodeHolder codeHolder = new CodeHolder();
        // optInt falls back to 0, so a missing code reads as 0 instead of failing the parse.
        codeHolder.code = json.optInt(StringDecoder.decode("", ""));
        return codeHolder;
    }

    public static class CodeHolder {
        public int code;
    }
}
