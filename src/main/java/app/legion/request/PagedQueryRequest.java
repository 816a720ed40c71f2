/*
 * Sends a signed query made of two strings plus an integer count. It reduces a 200 reply's data
 * object to a QueryItem holding a label and a size, stored in body.
 */
package app.legion.request;

import app.util2.ChatUtils;
import app.net3.ApiManager;
import app.text.TextDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PagedQueryRequest extends ApiManager.BaseRequest {

    public final String first;
    public final String second;
    /**
     * Not placed in the map directly; it goes through VcallUtils.putIntEntry in getExtraParams.
     */
    public final int count;

    public PagedQueryRequest(String first, String second, int count) {
        super(true);
        this.first = first;
        this.second = second;
        this.count = count;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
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
        // The count, a key and the map are handed to VcallUtils.putIntEntry with a fresh
        // StringBuilder before the query string is built.
        VcallUtils.putIntEntry(new StringBuilder(), count, "", params, TextDecoder.decode("", ""));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String responseString) {
        try {
            JSONObject response = new JSONObject(responseString);
            // A status other than 200, or a missing status that optInt reads as 0, skips parsing
            // and returns 2.
            if (response.optInt(TextDecoder.decode("", "")) == 200) {
                JSONObject data = response.optJSONObject(TextDecoder.decode("", ""));
                if (data != null) {
                    QueryItem model = new QueryItem();
                    // Absent keys give an empty label and a size of 0, so a reply with an empty
                    // data object still succeeds with those values.
                    model.label = data.optString(TextDecoder.decode("", ""));
                    model.size = data.optInt(TextDecoder.decode("", ""));
                    body = model;
                    return 1;
                }
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Plain holder for the two values kept from the reply; no validation is applied.
     */
    public static class QueryItem {
        public String label;
        public int size;
    }
}
