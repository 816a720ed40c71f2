/*
 * Builds a paged request that sends the page index and page size as parameters. The response is
 * parsed into a ConfigResult holding a list of items and a total. parseResponse returns 1 only
 * when the status field is 200 and the data object can be read; otherwise it returns 2.
 * parseResult turns that data object into the result.
 */
package app.live.ui;

import android.text.TextUtils;

import app.listener2.Callback;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest extends ApiManager.BaseRequest {
    public int pageIndex;
    public int pageSize;

    /**
     * Index and size are stored without any range check, and getParams later sends them as decimal
     * strings.
     */
    public ConfigRequest(int pageIndex, int pageSize, Callback callback) {
        super(true);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.listener = callback;
    }

    public String getExtraParams() { return null; }

    public String getPath() {
        StringBuilder builder = new StringBuilder();
        return VcallUtils.appendPath(builder, "", "");
    }

    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), Integer.toString(this.pageIndex));
        params.put(StringDecoder.decode("", ""), Integer.toString(this.pageSize));
        return params;
    }

    public int parseResponse(String response) {
        int status = 2;
        ConfigResult result = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                // getInt and getJSONObject throw when a field is missing or has the wrong type.
                // The catch then leaves the status at 2 and the result null.
                if (object.getInt(StringDecoder.decode("", "")) == 200) {
                    result = parseResult(object.getJSONObject(StringDecoder.decode("", "")));
                    status = 1;
                }
            } catch (JSONException e) {
            }
        }
        // The body is replaced even when parsing fails.
        this.body = result;
        return status;
    }

    public final ConfigResult parseResult(JSONObject object) {
        // A missing or non-array item list leaves items null rather than empty, so readers of the
        // result must check for null. Entries that are not JSON objects are skipped.
        JSONArray items = object.optJSONArray(StringDecoder.decode("", ""));
        ConfigResult result = new ConfigResult();
        if (items != null) {
            result.items = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    ConfigItem configItem = new ConfigItem();
                    configItem.userId = item.optInt(StringDecoder.decode("", ""));
                    item.optString(StringDecoder.decode("", ""));
                    configItem.name = item.optString(StringDecoder.decode("", ""));
                    result.items.add(configItem);
                }
            }
        }
        // The total is read separately from the list and is 0 when absent, so it need not match
        // the number of items.
        result.total = object.optInt(StringDecoder.decode("", ""));
        return result;
    }

    public class ConfigResult {
        public List<ConfigItem> items;
        public int total;
    }
    public static class ConfigItem {
        public int userId;
        public String name;
    }
}
