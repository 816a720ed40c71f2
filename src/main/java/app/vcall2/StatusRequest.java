/*
 * Signed API request that sends an app id, a signature and a request type as extra query
 * parameters. A JSON response code of 200 counts as success. parseResponse returns 1 for success
 * and 2 for empty input, bad JSON or any other code, keeping the raw response as the body whenever
 * it parses.
 */
package app.vcall2;

import android.text.TextUtils;

import app.format.TextHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusRequest extends ApiManager.BaseRequest {
    public String appId;
    public String sign;
    public int requestType;

    public StatusRequest(String appIdParam, String signParam, int requestTypeParam, Callback callback) {
        super(true);
        this.appId = appIdParam;
        this.sign = TextHelper.concat(signParam, "");
        this.requestType = requestTypeParam;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("" , ""), this.appId);
        hashMap.put(StringDecoder.decode("" , ""), this.sign);
        String key = StringDecoder.decode("" , "");
        // The request type is added under its decoded key by VcallUtils.appendAndPut, then the
        // whole map is turned into one query string.
        VcallUtils.appendAndPut(new StringBuilder(), this.requestType, "", hashMap, key);
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null, leaving every value of this request to getExtraParams.
        return null;
    }

    @Override
    public int parseResponse(String s) {
        if (TextUtils.isEmpty(s)) {
            return 2;
        }
        int code;
        try {
            // optInt gives 0 when the key is missing or not numeric, so such responses count as
            // failure.
            code = new JSONObject(s).optInt(StringDecoder.decode("" , ""));
            StringDecoder.decode("" , "");
            StringDecoder.decode("" , "");
            this.body = s;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return 2;
        }
        // A parsed reply with code 500, for example, still stores the raw text as body but returns
        // 2.
        return code == 200 ? 1 : 2;
    }
}
