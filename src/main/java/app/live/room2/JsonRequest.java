/*
 * A typed API request whose parameters carry the request type and a cache flag, and whose parser
 * turns a JSON reply into a ResultData of commodities. The constructor fixes the type and the flag
 * and always installs a listener, using a NoopListener when none is given. parseResponse stores
 * the parsed data in body only on success.
 */
package app.live.room2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.util2.ListenerMap;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.commodity.Commodity;

public class JsonRequest extends ApiManager.BaseRequest {
    public final int type;
    public boolean cacheEnabled = false;

    public JsonRequest(int type, Callback callback, boolean cacheEnabled) {
        super(false);
        this.cacheEnabled = cacheEnabled;
        this.type = type;

        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        ListenerMap<String, String> params = new ListenerMap<String, String>();
        // Keys and the flag's text come from StringDecoder. The type is sent as its decimal
        // string, so 3 becomes "3".
        params.put(StringDecoder.decode("", ""), StringDecoder.decode(this.cacheEnabled ? "" : "", ""));
        params.put(StringDecoder.decode("", ""), String.valueOf(this.type));
        return params;
    }

    @Override
    public int parseResponse(String response) {
        // Returns 1 on success and 2 otherwise, including for a null or empty reply.
        if (TextUtils.isEmpty(response)) return 2;

        ResultData data = new ResultData();
        try {
            JSONObject root = new JSONObject(response);
            // getJSONObject and getLong throw JSONException when their field is missing; the catch
            // below turns that into 2. The opt reads fall back to defaults, and some of their
            // results are read but not kept.
            JSONObject body = root.getJSONObject(StringDecoder.decode("", ""));
            if (body != null) {
                data.timestamp = body.optLong(StringDecoder.decode("", ""));
                body.optInt(StringDecoder.decode("", ""));
                body.getLong(StringDecoder.decode("", ""));
                body.optInt(StringDecoder.decode("", ""));
                data.status = body.optInt(StringDecoder.decode("", ""), 0);
                root.optLong(StringDecoder.decode("", ""));

                data.title = body.optString(StringDecoder.decode("", ""), "");
                data.subtitle = body.optString(StringDecoder.decode("", ""));
                JSONArray items = body.optJSONArray(StringDecoder.decode("", ""));
                // Success needs at least one entry in the array. An empty or missing array returns
                // 2 even when the other fields parsed. Entries for which Commodity.fromJson
                // returns null are skipped.
                if (items != null && items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        Commodity commodity = Commodity.fromJson(items.getJSONObject(i));
                        if (commodity != null) {
                            data.items.add(commodity);
                        }
                    }
                    this.body = data;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }
}
