/*
 * Sends one string value as a query string built in getExtraParams, with getParams returning null,
 * and parses the JSON reply into PkRankData, returning 1 with body set on success and 2 otherwise.
 */
package request4;

import android.text.TextUtils;

import app.listener2.Callback;
import app.pk.model.PkRankData;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;
import java.util.HashMap;
import java.util.Map;
import app.net3.ApiManager;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleKeyJsonRequest extends ApiManager.BaseRequest {
    public String value;

    public SingleKeyJsonRequest(String value2, Callback resultCallback) {
        super(false);
        this.value = value2;
        this.listener = resultCallback;
    }

    @Override
    public String getBaseUrl() {
        StringBuilder builder = new StringBuilder();
        return VcallUtils.buildPath(builder, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), this.value);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        // Null and empty replies both count as failure.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject root = new JSONObject(response);
            // A missing status reads as 0 through optInt and fails like any non-200 value.
            if (root.optInt(StringDecoder.decode("", "")) == 200) {
                PkRankData pkStatus = PkRankData.fromJson(root.optJSONObject(StringDecoder.decode("", "")));
                // body is assigned only on the path that returns 1.
                if (pkStatus != null) {
                    this.body = pkStatus;
                    return 1;
                }
            }
            return 2;
        } catch (JSONException e) {
            // Malformed JSON is printed and reported as 2, the same code as a rejected status.
            e.printStackTrace();
            return 2;
        }
    }
}
