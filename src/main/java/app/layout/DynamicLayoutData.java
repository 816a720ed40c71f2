package app.layout;

import org.json.JSONObject;

/**
 * One dynamic layout of a room's screen as the server sends it: its key, the key of the spec that
 * draws it, how many cells it has and which of them is the host's. InitRequest checks it against
 * its spec (the count matches the spec's items, the index lies inside them) before keeping it.
 */
public class DynamicLayoutData {
    public String id;
    public String key;
    public String specKey;
    public int count;
    public int index = -1;
    public LayoutSpec spec;

    public DynamicLayoutData(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optString("id", null);
        key = json.optString("key", null);
        specKey = json.optString("spec_key", null);
        count = json.optInt("count");
        index = json.optInt("index", -1);
    }
}
