/*
 * Parses one JSON object into a flat item and returns null for a null object. Keys missing from
 * the object fall back to empty strings for text fields, 0 for numeric fields and 2 for level.
 */
package app.model;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class ParsedItem {
    public String title;
    public String subtitle;
    public String label;
    public String link;
    public int level = 2;
    public String summary;
    public int count;
    public int offset;
    public boolean enabled;
    
    public static ParsedItem fromJson(JSONObject obj) {
        ParsedItem item = null;
        if (obj != null) {
            item = new ParsedItem();
            item.title = obj.optString(StringDecoder.decode("", ""));
            item.subtitle = obj.optString(StringDecoder.decode("", ""));
            item.label = obj.optString(StringDecoder.decode("", ""));
            item.link = obj.optString(StringDecoder.decode("", ""));
            item.level = obj.optInt(StringDecoder.decode("", ""), 2);
            obj.optInt(StringDecoder.decode("", ""), 0);
            item.summary = obj.optString(StringDecoder.decode("", ""));
            item.count = obj.optInt(StringDecoder.decode("", ""), 0);
            item.offset = obj.optInt(StringDecoder.decode("", ""), 0);
            // optInt without a fallback gives 0 for a missing or non-numeric value, so enabled is
            // true only when the value is exactly 1.
            item.enabled = obj.optInt(StringDecoder.decode("", "")) == 1;
        }
        return item;
    }
}
