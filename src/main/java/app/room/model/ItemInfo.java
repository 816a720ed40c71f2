/*
 * Reads one item from a JSON object into string fields, an int type and a long timestamp, each
 * under its own decoded key; null input returns null.
 */
package app.room.model;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class ItemInfo {
    public String id;
    public String name;
    public String icon;
    public String label;
    public int type;
    public String url;
    public String desc;
    public String extra;
    public long timestamp;

    public static ItemInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ItemInfo info = new ItemInfo();

        info.id = json.optString(StringDecoder.decode("", ""));
        info.name = json.optString(StringDecoder.decode("", ""));
        info.icon = json.optString(StringDecoder.decode("", ""));
        // optInt and optLong give 0 when the key is missing or not numeric, so a type or timestamp
        // of 0 can also mean the key was absent.
        info.type = json.optInt(StringDecoder.decode("", ""));
        json.optString(StringDecoder.decode("", ""));
        json.optString(StringDecoder.decode("", ""));
        json.optString(StringDecoder.decode("", ""));
        info.url = json.optString(StringDecoder.decode("", ""));
        info.desc = json.optString(StringDecoder.decode("", ""));
        info.extra = json.optString(StringDecoder.decode("", ""));
        info.timestamp = json.optLong(StringDecoder.decode("", ""));
        info.label = json.optString(StringDecoder.decode("", ""));

        return info;
    }
}
