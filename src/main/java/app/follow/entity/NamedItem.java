/*
 * Named entry decoded from JSON by parseList, whose identity rests on name, title, url and id
 * through equals and hashCode. The code and remark fields are carried along but take no part in
 * comparison or hashing.
 */
package app.follow.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.util.StringHelper;

public class NamedItem {
    public String name;
    public String title;
    public String id;
    public String url;

    public String remark;
    public int code;

    /**
     * Returns null for a null array, otherwise one item per element in array order. Each element
     * must be a JSON object, and missing keys give optString's empty string and optInt's zero.
     */
    public static List<NamedItem> parseList(JSONArray js) {
        if (js == null) {
            return null;
        }
        List<NamedItem> data = new ArrayList<>();
        for (int i = 0; i < js.length(); i++) {
            JSONObject item = js.optJSONObject(i);

            NamedItem i2 = new NamedItem();
            i2.code = item.optInt(StringHelper.convert("", ""));
            i2.title = item.optString(StringHelper.convert("", ""));
            i2.id = item.optString(StringHelper.convert("", ""));
            i2.name = item.optString(StringHelper.convert("", ""));
            i2.url = item.optString(StringHelper.convert("", ""));
            i2.remark = item.optString(StringHelper.convert("", ""));
            data.add(i2);
        }
        return data;
    }

    /**
     * Requires exactly the same class, so a subclass instance never equals a NamedItem. Each of
     * the four fields matches when both sides are null or both are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || NamedItem.class != o.getClass()) return false;

        NamedItem namedItem = (NamedItem) o;

        if (name != null ? !name.equals(namedItem.name) : namedItem.name != null) return false;
        if (title != null ? !title.equals(namedItem.title) : namedItem.title != null)
            return false;
        if (url != null ? !url.equals(namedItem.url) : namedItem.url != null) return false;
        return id != null ? id.equals(namedItem.id) : namedItem.id == null;
    }

    /**
     * Combines the same four fields as equals with the 31 multiplier, counting null as zero, so
     * items that are equal also hash alike.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }
}
