/*
 * Signed request that sends one key plus a list of values joined into a single parameter, and
 * keeps the response's data object. getExtraParams builds the joined string when the call is made.
 * parseResponse returns 1 with the data object in body, or 2 on a non-200 code, a missing data
 * object or text that is not JSON. The callback given to the constructor is stored in listener.
 */
package app.legion.request;

import app.net3.ApiManager;

import app.listener2.Callback;

import app.util2.ChatUtils;

import app.format.TextHelper;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LegionBatchRequest extends ApiManager.BaseRequest {

    public final String key;
    public final List<String> values;

    public LegionBatchRequest(String key, List<String> values, Callback listener) {
        super(true);
        this.key = key;
        // The list is held by reference and read only when getExtraParams runs, so changes made to
        // it before sending show up in the sent value.
        this.values = values;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> p = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        // Every value but the last is written with a separator
        for (int i = 0; i < values.size(); i++) {
            // For values [a, b, c], a and b go through appendPairWithKey and c is appended bare. A
            // single value is appended as it is, and an empty list leaves the joined string empty.
            if (i < values.size() - 1) {
                TextHelper.appendPairWithKey(sb, values.get(i), "", "");
            } else {
                sb.append(values.get(i));
            }
        }

        p.put(StringDecoder.decode("", ""), key);
        p.put(StringDecoder.decode("", ""), sb.toString());

        return ChatUtils.buildQueryString(p);
    }

    @Override
    public int parseResponse(String response) {
        final String errCodeKey = StringDecoder.decode("", "");
        final String dataKey = StringDecoder.decode("", "");

        try {
            JSONObject json = new JSONObject(response);

            int errCode = json.optInt(errCodeKey);
            // A missing code field reads as 0 and so counts as failure.
            if (errCode != 200) return 2;

            JSONObject data = json.optJSONObject(dataKey);
            if (data == null) return 2;

            body = data;
            return 1;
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
