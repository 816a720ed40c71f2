/*
 * API request that posts a single token parameter and reports success for any non-empty response
 * that parses as a JSON object. The parsed content is discarded: on success the body becomes an
 * empty Result2, and empty text or bad JSON returns 2 with no body set.
 */
package app.vcall2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest extends ApiManager.BaseRequest {
    public String token;

    /**
     * The post flag goes to the base request, and the token is put into the parameter map as
     * given, null included.
     */
    public TokenRequest(boolean post, String paramParam, Callback callback ) {
        super(post);
        token = paramParam;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("" , ""), this.token);
        return hashMap;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String s) {
        if (TextUtils.isEmpty(s)) {
            return 2;
        }
        try {
            Result2 result = new Result2();
            // only checks that the response is valid JSON
            new JSONObject(s);
            this.body = result;
            return 1;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return 2;
        }
    }

    public static class Result2 {
    }
}
