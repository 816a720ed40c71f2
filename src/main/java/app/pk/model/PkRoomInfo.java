/*
 * Builds a PkRoomInfo from a JSON object and returns null for null input; roomId is the only field
 * set, read by one decoded key, and it takes optString's default when that key is missing.
 */
package app.pk.model;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class PkRoomInfo {
    public String roomId;

    public static PkRoomInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        PkRoomInfo info = new PkRoomInfo();
        info.roomId = json.optString(StringDecoder.decode("", ""));
        json.optString(StringDecoder.decode("", ""));
        json.optString(StringDecoder.decode("", ""));
        json.optString(StringDecoder.decode("", ""));
        json.optLong(StringDecoder.decode("", ""));
        json.optInt(StringDecoder.decode("", ""));
        json.optString(StringDecoder.decode("", ""));

        return info;
    }
}
