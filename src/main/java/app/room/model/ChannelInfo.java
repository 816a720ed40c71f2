/*
 * Maps a JSON object onto a channel's string fields, reading each one with optString under a
 * decoded key, so a missing key yields the default rather than null; null input returns null.
 */
package app.room.model;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class ChannelInfo {
    public String id;
    public String name;
    public String cover;
    public String intro;
    public String tag;
    public String url;

    public static ChannelInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ChannelInfo info = new ChannelInfo();

        info.id = json.optString(StringDecoder.decode("", ""));
        info.name = json.optString(StringDecoder.decode("", ""));
        info.cover = json.optString(StringDecoder.decode("", ""));
        info.intro = json.optString(StringDecoder.decode("", ""));
        info.intro = json.optString(StringDecoder.decode("", ""));
        info.tag = json.optString(StringDecoder.decode("", ""));
        info.url = json.optString(StringDecoder.decode("", ""));

        return info;
    }
}
