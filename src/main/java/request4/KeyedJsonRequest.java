/*
 * Builds a request carrying two strings and an int and parses the JSON reply into PkRankData.
 * getParams returns null, and the three values are encoded by getExtraParams into a query string
 * instead. parseResponse returns 1 after storing the parsed data in body, returns 2 on every
 * failure, and may also push a positive number from the reply into UserManager.instance.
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
import app.net3.UserManager;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyedJsonRequest extends ApiManager.BaseRequest {
    public String firstValue;
    public int numberValue;
    public String secondValue;

    public KeyedJsonRequest(String firstValue2, String secondValue2, int numberValue2, Callback resultCallback) {
        super(false);
        this.firstValue = firstValue2;
        this.secondValue = secondValue2;
        this.numberValue = numberValue2;
        // The three fields are read only when getExtraParams builds the query.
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
        params.put(StringDecoder.decode("", ""), this.firstValue);
        params.put(StringDecoder.decode("", ""), this.secondValue);
        StringBuilder builder = new StringBuilder();
        VcallUtils.putIntEntry(builder, this.numberValue, "", params, StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            // A null or empty reply fails without parsing; TextUtils.isEmpty covers both.
            return 2;
        }
        try {
            JSONObject root = new JSONObject(response);
            // optInt gives 0 for a missing field, so a reply without the status also falls through
            // to 2.
            if (root.optInt(StringDecoder.decode("", "")) == 200) {
                PkRankData pkStatus = PkRankData.fromJson(root.optJSONObject(StringDecoder.decode("", "")));
                int smile = root.optJSONObject(StringDecoder.decode("", "")).optInt(StringDecoder.decode("", ""));
                // This runs before the null check below, so the value can be stored even when the
                // method returns 2; zero or missing values leave UserManager unchanged.
                if (smile > 0) {
                    UserManager.instance.setValue(smile);
                }
                if (pkStatus != null) {
                    this.body = pkStatus;
                    return 1;
                }
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
