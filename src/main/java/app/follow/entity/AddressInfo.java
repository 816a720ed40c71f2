/*
 * Holds a name and value pair decoded from JSON, where parseList builds one instance per element
 * of a JSON array, reading each key through StringHelper.convert.
 */
package app.follow.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.util.StringHelper;

public class AddressInfo {

    public String value;
    public String name;

    /**
     * Returns null for a null array, otherwise a list in array order. Each element must be a JSON
     * object, and keys that are absent leave optString's empty-string default.
     */
    public static List<AddressInfo> parseList(JSONArray js) {
        if (js == null) {
            return null;
        }
        List<AddressInfo> data = new ArrayList<>();
        for (int i = 0; i < js.length(); i++) {
            AddressInfo i2 = new AddressInfo();
            JSONObject item = js.optJSONObject(i);
            item.optString(StringHelper.convert("", ""));
            i2.name = item.optString(StringHelper.convert("", ""));
            item.optString(StringHelper.convert("", ""));
            item.optString(StringHelper.convert("", ""));
            i2.value = item.optString(StringHelper.convert("", ""));
            item.optInt(StringHelper.convert("", ""));
            data.add(i2);
        }
        return data;
    }
}
