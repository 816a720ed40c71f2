/*
 * Builds a flat ConfigData record from one JSON object, reading each field with the org.json opt
 * getters so that a missing or mistyped key yields a default instead of an exception. A null
 * object gives null rather than an empty record.
 */
package api.json;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class ConfigParser {
    public static ConfigData parseConfig(JSONObject json) {
        if (json == null) {
            return null;
        }

        ConfigData data = new ConfigData();
        // optInt without a fallback returns 0 when the key is absent or not a number, so type,
        // width and height read as 0 in that case.
        data.type = json.optInt(StringDecoder.decode("", ""));
        data.width = json.optInt(StringDecoder.decode("", ""));
        data.height = json.optInt(StringDecoder.decode("", ""));
        // Only the integer 1 counts as enabled; 0, 2 or a missing key all give false.
        data.enabled = json.optInt(StringDecoder.decode("", ""), 0) == 1;
        // The fallback of -1 lets callers tell an absent order from an explicit 0.
        data.order = json.optInt(StringDecoder.decode("", ""), -1);
        data.maxCount = json.optInt(StringDecoder.decode("", ""), 0);
        data.startTime = json.optInt(StringDecoder.decode("", ""));
        data.endTime = json.optInt(StringDecoder.decode("", ""), 0);
        data.level = json.optInt(StringDecoder.decode("", ""), 0);
        // optString returns an empty string, not null, for a missing key, so label, url, icon and
        // name are never null after parsing.
        data.label = json.optString(StringDecoder.decode("", ""));
        data.url = json.optString(StringDecoder.decode("", ""));
        data.icon = json.optString(StringDecoder.decode("", ""));
        data.name = json.optString(StringDecoder.decode("", ""));
        data.count = json.optInt(StringDecoder.decode("", ""));
        data.weight = json.optInt(StringDecoder.decode("", ""));

        return data;
    }

    /**
     * Plain mutable holder with public fields, and parseConfig assigns every one of them.
     */
    public static class ConfigData {
        public int type;
        public int width;
        public int height;
        public boolean enabled;
        public int order;
        public int maxCount;
        public int startTime;
        public int endTime;
        public int level;
        public String label;
        public String url;
        public String icon;
        public String name;
        public int count;
        public int weight;
    }
}
