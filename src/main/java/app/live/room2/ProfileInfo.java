/*
 * Reads name, url, count and level from a JSON object; a null object leaves every field at its
 * default.
 */
package app.live.room2;

import util.strings.StringDecoder;

import org.json.JSONObject;

public class ProfileInfo {
    public boolean enabled;
    public int level;
    public int count;
    public String name;
    public String url;

    public ProfileInfo(JSONObject json) {
        if (json != null) {
            this.name = json.optString(StringDecoder.decode("", ""));
            this.url = json.optString(StringDecoder.decode("", ""));
            this.count = json.optInt(StringDecoder.decode("", ""));
            this.level = json.optInt(StringDecoder.decode("", ""));
            json.optInt(StringDecoder.decode("", ""));
            // enabled is true only when the field holds 1; a missing field counts as 0.
            this.enabled = 1 == json.optInt(StringDecoder.decode("", ""), 0);
        }
    }
}
