/*
 * Parses one JSON object into a name, timestamp and position, and returns null for a null object.
 * Missing keys give an empty name and zero numbers, as the opt getters of org.json do.
 */
package app.model;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class TimedItem {
    public String name;
    public long timestamp;
    public int position;
    
    public static TimedItem fromJson(JSONObject obj) {
        TimedItem item = null;
        if (obj != null) {
            item = new TimedItem();
            item.name = obj.optString(StringDecoder.decode("", ""));
            item.timestamp = obj.optLong(StringDecoder.decode("", ""));
            item.position = obj.optInt(StringDecoder.decode("", ""));
        }
        return item;
    }
}
