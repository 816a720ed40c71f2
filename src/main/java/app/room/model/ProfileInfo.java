/*
 * Fills a profile's string and int fields from a JSON object, reading one decoded key per field;
 * null input returns null.
 */
package app.room.model;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class ProfileInfo {
    public String name;
    public String avatarUrl;
    public int level;
    public int followers;
    public int following;
    public int gold;
    public String signature;
    public String region;
    public String background;
    public String state;

    public static ProfileInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ProfileInfo info = new ProfileInfo();

        info.name = json.optString(StringDecoder.decode("", ""));
        info.avatarUrl = json.optString(StringDecoder.decode("", ""));
        // Numeric fields fall back to 0 when the key is missing, so a level or follower count of 0
        // cannot be told apart from an absent key.
        info.level = json.optInt(StringDecoder.decode("", ""));
        info.state = json.optString(StringDecoder.decode("", ""));
        info.followers = json.optInt(StringDecoder.decode("", ""));
        info.following = json.optInt(StringDecoder.decode("", ""));
        info.gold = json.optInt(StringDecoder.decode("", ""));
        json.optString(StringDecoder.decode("", ""));
        json.optString(StringDecoder.decode("", ""));
        json.optString(StringDecoder.decode("", ""));
        json.optString(StringDecoder.decode("", ""));
        json.optString(StringDecoder.decode("", ""));
        info.signature = json.optString(StringDecoder.decode("", ""));
        info.region = json.optString(StringDecoder.decode("", ""));
        info.background = json.optString(StringDecoder.decode("", ""));

        return info;
    }
}
