/*
 * Sends a report made of a content string, an int type and a long timestamp as extra query
 * parameters, and checks only the reply's status. getExtraParams stores each value in a map under
 * its own decoded key and serializes the map with ChatUtils.buildQueryString. The type and the
 * timestamp are turned into text by builder helpers first. parseResponse returns 1 when the JSON
 * reply's code field is 200, and 2 for an empty reply, any other code or JSON that fails to parse.
 * It sets no body.
 */
package app.http.request;

import android.text.TextUtils;

import util.strings.StringDecoder;

import app.text.BuilderUtils;

import app.listener2.Callback;

import app.net3.ApiManager;

import app.text.StringHelper;

import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest extends ApiManager.BaseRequest {

    public String content;
    public int type;
    public long timestamp;

    public ReportRequest(String content, int type, long timestamp, Callback listener) {
        super(true);
        this.listener = listener;
        this.content = content;
        this.type = type;
        this.timestamp = timestamp;
    }

    @Override
    public String getUrl() {
        return BuilderUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), content);
        String typeKey = StringDecoder.decode("", "");
        // Stores the type under typeKey in params
        BuilderUtils.putIntEntry(new StringBuilder(), type, "", params, typeKey);
        // The timestamp is written into a fresh builder, so it is sent as text like the other map
        // values.
        params.put(StringDecoder.decode("", ""), StringHelper.appendLongAndString(new StringBuilder(), timestamp, ""));
        return ChatUtils.buildQueryString(params);
    }



    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 for a missing or non-numeric code, and that case is treated as a
            // failure like any other non-200 value.
            int code = jsonObject.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                return 2;
            }
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
