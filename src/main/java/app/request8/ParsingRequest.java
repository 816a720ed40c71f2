/*
 * Request that fetches ad data and parses the response's data object through
 * AdInfo.fromPartialJson. On success it stores the result, wrapped in ParsedResult, as the request
 * body.
 */
package app.request8;

import app.net3.ApiManager;
import app.net3.NoopListener;

import app.ad.model.AdInfo;
import app.codec.TextHelper;
import app.format2.UiHelper;
import app.listener2.Callback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsingRequest extends ApiManager.BaseRequest {

    /**
     * A null listener is replaced by a NoopListener bound to this request, so the listener field
     * is always set.
     */
    public ParsingRequest(Callback listener) {
        super(true);
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // Sends no parameters; both this method and getExtraParams return null.
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    // returns 1 when parsed, 2 on failure
    @Override
    public int parseResponse(String json) {
        // Malformed JSON, a missing data object and a null AdInfo all end in 2. The body is only
        // assigned on the success path.
        try {
            JSONObject resObj = new JSONObject(json);
            JSONObject data = resObj.optJSONObject(TextHelper.combine("", ""));
            if (data != null) {
                AdInfo result = AdInfo.fromPartialJson(data);
                if (result != null) {
                    ParsedResult parsed = new ParsedResult();
                    parsed.result = result;
                    this.body = parsed;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class ParsedResult {

        public AdInfo result;

    }
}
