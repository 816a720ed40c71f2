/*
 * Request that sends a token as an extra query parameter and parses the response into an AdInfo
 * with AdInfo.fromJson. On success it stores the result, wrapped in TokenResult, as the body. The
 * raw response is logged before parsing.
 */
package app.request8;

import app.net3.ApiManager;

import app.ad.model.AdInfo;
import app.codec.TextHelper;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest extends ApiManager.BaseRequest {

    /**
     * Log tag for the raw response written in parseResponse.
     */
    public static final String TAG =
            TextHelper.combine("", "");
    public String token;

    /**
     * A null listener is replaced by a NoopListener bound to this request, the same as in
     * ParsingRequest.
     */
    public TokenRequest(Callback listener, String token) {
        super(true);
        this.token = token;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // Returns an empty map here, where ParsingRequest returns null.
        return new HashMap();
    }

    @Override
    public String getExtraParams() {
        // The token is the only entry, and ChatUtils turns the map into a query string.
        final Map<String, String> params = new HashMap<>();
        params.put(TextHelper.combine("", ""), token);
        return ChatUtils.buildQueryString(params);
    }

    // returns 1 when parsed, 2 on failure
    @Override
    public int parseResponse(String json) {
        // Logging comes before parsing, so responses that fail to parse are still recorded.
        FileLogger.logMessage(TAG, (TextHelper.combine("", "") + json));
        try {
            JSONObject resObj = new JSONObject(json);
            JSONObject obj = resObj.optJSONObject(TextHelper.combine("", ""));
            if (obj != null) {
                // The wrapper is created before the AdInfo check, but it becomes the body only
                // when fromJson returns non-null. Otherwise the method falls through to 2.
                TokenResult result = new TokenResult();
                AdInfo ad = AdInfo.fromJson(obj);
                if (ad != null) {
                    result.result = ad;
                    this.body = result;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class TokenResult {

        public AdInfo result;

    }
}
