/*
 * Sends a payment-style request with an id, content, an extra string, a type chosen from a mode
 * and an option string chosen from a flag. getParams carries all of these values and
 * getExtraParams returns null. parseResponse returns 1 when the response's code is 200. It returns
 * 2 for an empty response, JSON that fails to parse or any other code, and it sets no body.
 */
package app.net.request4;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.format.TextHelper;

import app.listener2.Callback;

import util.strings.StringDecoder;

import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRequest extends ApiManager.BaseRequest {
    public String id;
    public String content;
    public String option;
    public String extra;
    public String type;

    public PayRequest(boolean async, String id, String content, String extra, int mode, boolean optionEnabled, Callback callback) {
        super(async);
        this.id = id;
        // The content is passed through TextHelper.concat with an empty literal before it is
        // stored.
        this.content = TextHelper.concat(content, "");
        // The flag picks one of two literals to decode, so option takes one of two fixed values.
        this.option = StringDecoder.decode(optionEnabled ? "" : "", "");
        this.extra = extra;
        // Only mode 4 selects the first type literal. Any other mode, such as 2 or 6, falls to the
        // second.
        if (mode == 4) {
            this.type = StringDecoder.decode("", "");
        } else {
            this.type = StringDecoder.decode("", "");
        }
        this.enabled = true;
        this.listener = callback;
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), this.id);
        hashMap.put(StringDecoder.decode("", ""), this.content);
        hashMap.put(StringDecoder.decode("", ""), this.extra);
        hashMap.put(StringDecoder.decode("", ""), this.type);
        // The same content value is put in a second time, under another decoded key.
        hashMap.put(StringDecoder.decode("", ""), this.content);
        hashMap.put(StringDecoder.decode("", ""), this.option);
        return hashMap;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        // Starting from -1 means JSON that fails to parse cannot pass the 200 check below, so it
        // returns 2.
        int code = -1;
        try {
            code = new JSONObject(response).optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (code != 200) {
            return 2;
        }
        return 1;
    }
}
