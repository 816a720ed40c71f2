/*
 * Sends a signed request built from three required strings and one optional string. On a 200
 * status it stores the reply's data object, unparsed, in body.
 */
package app.legion.request;

import android.text.TextUtils;

import app.util2.ChatUtils;
import app.net3.ApiManager;
import app.text.TextDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionalFieldRequest extends ApiManager.BaseRequest {

    /**
     * The required values are sent under their own keys on every request, whether or not they are
     * null.
     */
    public final String first;
    public final String second;
    public final String optional;
    public final String last;

    public OptionalFieldRequest(String first, String second, String optional, String last) {
        super(true);
        this.first = first;
        this.second = second;
        this.optional = optional;
        this.last = last;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        // The URL is produced by VcallUtils.appendPath using a fresh StringBuilder.
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(TextDecoder.decode("", ""), first);
        params.put(TextDecoder.decode("", ""), second);
        params.put(TextDecoder.decode("", ""), last);
        // TextUtils.isEmpty is true for both null and "", so for example optional "" gives three
        // entries, while "x" gives four.
        if (!TextUtils.isEmpty(optional)) {
            params.put(TextDecoder.decode("", ""), optional);
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String responseString) {
        // Returns 1 with body holding the data object only when the status is 200 and data is an
        // object; any other status, a missing status (read as 0) or a JSONException gives 2.
        try {
            JSONObject response = new JSONObject(responseString);
            if (response.optInt(TextDecoder.decode("", "")) == 200) {
                JSONObject data = response.optJSONObject(TextDecoder.decode("", ""));
                if (data != null) {
                    body = data;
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
