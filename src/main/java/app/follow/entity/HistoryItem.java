/*
 * History entry with a name, an address, a size and a timestamp, built from a JSON array by
 * parseList.
 */
package app.follow.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.util.StringHelper;

public class HistoryItem {
    public long timestamp;
    public String name;
    public String url;
    public int size;

    /**
     * A null array gives null, otherwise one entry per element in order. Each element must be a
     * JSON object, and missing keys fall back to the optString, optInt and optLong defaults of
     * empty string and zero.
     */
    public static List<HistoryItem> parseList(JSONArray js) {
        if (js == null) {
            return null;
        }
        List<HistoryItem> data = new ArrayList<>();
        for (int i = 0; i < js.length(); i++) {
            HistoryItem i2 = new HistoryItem();
            JSONObject item = js.optJSONObject(i);
            item.optInt(StringHelper.convert("", ""));
            i2.name = item.optString(StringHelper.convert("", ""));
            item.optInt(StringHelper.convert("", ""));
            i2.url = item.optString(StringHelper.convert("", ""));
            i2.size = item.optInt(StringHelper.convert("", ""));
            i2.timestamp = item.optLong(StringHelper.convert("", ""));
            data.add(i2);
        }
        return data;
    }
}
