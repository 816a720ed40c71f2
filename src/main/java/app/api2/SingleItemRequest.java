/*
 * Asks for a count tied to one item id and type, signed like the list request, and stores the id
 * with the count read from the reply as a SingleItemResult in body. getExtraParams sends both
 * values as query parameters, and getParams returns null. parseResponse returns 1 when the
 * expected object is present and 2 otherwise, including for empty input and bad JSON.
 */
package app.api2;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.numfmt.ViewHelper;

import app.listener2.Callback;

import util.strings.StringDecoder;

import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleItemRequest extends ApiManager.BaseRequest {
    public String itemId;
    public int type;

    public SingleItemRequest(String itemId, int type, Callback listener) {
        super(true);
        this.itemId = itemId;
        this.type = type;
        this.listener = listener;
        needSign = true;
    }

    @Override
    public String getBaseUrl() {
        return ViewHelper.appendApiUrl(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), this.itemId);
        String typeKey = StringDecoder.decode("", "");
        // type goes through the int helper, while itemId is put into the map as a plain string.
        ViewHelper.putIntParam(new StringBuilder(), this.type, "", params, typeKey);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String rawResponse) {
        if (TextUtils.isEmpty(rawResponse)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(rawResponse);
            JSONObject result = json.optJSONObject(StringDecoder.decode("", "")
            );
            if (result != null) {
                SingleItemResult mResult = new SingleItemResult();
                // The name comes from the request's own itemId, not from the reply, so the result
                // is labelled even when the server omits it.
                mResult.name = this.itemId;
                // A missing count key reads as 0 rather than failing.
                mResult.count = result.optInt(StringDecoder.decode("", ""));
                this.body = mResult;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class SingleItemResult {
        public String name;
        public int count;
    }
}
