/*
 * Signed API request that sends a query and a page number as form-encoded extra parameters and
 * reads a total count from the reply. getParams returns null, so the data travels only through
 * getExtraParams, and parseResponse stores a Response2 in body when it succeeds.
 */
package app.network.request2;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.listener2.Callback;
import util.strings.StringDecoder;
import app.util2.FormEncoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamRequest extends ApiManager.BaseRequest {

    public String query;
    public int page;

    public ParamRequest(String query, int page, Callback listener) {
        super(true);
        this.query = query;
        this.page = page;
        this.needSign = true;
        // A null listener is replaced by a no-op one, so the listener field is never null after
        // construction.
        this.listener = (listener != null) ? listener : new ApiManager.BaseRequest.NoopListener(this);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode("", ""), query);

        VcallUtils.putIntEntry(new StringBuilder(), page, "", params, StringDecoder.decode("", ""));

        return FormEncoder.buildQueryString(params);
    }

    /**
     * Returns 1 only when the text parses, its code is 200 and a data object is present; empty
     * text, malformed JSON, any other code or a missing data object all return 2 and leave body
     * unchanged.
     */
    @Override
    public int parseResponse(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return 2;
        }

        Response2 result = new Response2();
        try {
            JSONObject obj = new JSONObject(raw);
            int code = obj.optInt(StringDecoder.decode("", ""));

            if (code == 200) {
                JSONObject data = obj.optJSONObject(StringDecoder.decode("", ""));
                if (data != null) {
                    // A missing count inside data yields 0 rather than a failure.
                    result.total = data.optInt(StringDecoder.decode("", ""), 0);
                    this.body = result;
                    return 1;

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class Response2 {
        public int total;
    }
}
