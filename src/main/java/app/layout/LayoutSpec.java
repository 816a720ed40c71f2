package app.layout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.text.KeyDecoder;

/**
 * The spec of a dynamic layout (DynamicLayoutData.spec): its key, title, name, size and its cells
 * (items), one per seat of the layout.
 */
public class LayoutSpec {
    public String key;
    public String title;
    public String name;
    public String size;
    public List<JSONObject> items;

    public LayoutSpec(JSONObject json) {
        if (json == null) {
            return;
        }
        key = json.optString(KeyDecoder.decode("", ""), null);
        title = json.optString(KeyDecoder.decode("", ""), null);
        name = json.optString(KeyDecoder.decode("", ""), null);
        size = json.optString(KeyDecoder.decode("", ""), null);
        JSONArray array = json.optJSONArray(KeyDecoder.decode("", ""));
        if (array != null) {
            items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    items.add(item);
                }
            }
        }
    }
}
