package app.layout;

import org.json.JSONObject;

import app.text.KeyDecoder;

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
    // Read by the room's screens under these names: the encoder settings the stats report sends (value),
    // the orientation the face layer takes (flag) and the layout's level the menus compare.
    public String value;
    public int flag;
    public int level;

    public DynamicLayoutData(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optString(KeyDecoder.decode("", ""), null);
        key = json.optString(KeyDecoder.decode("", ""), null);
        specKey = json.optString(KeyDecoder.decode("", ""), null);
        count = json.optInt(KeyDecoder.decode("", ""));
        index = json.optInt(KeyDecoder.decode("", ""), -1);
    }
}
