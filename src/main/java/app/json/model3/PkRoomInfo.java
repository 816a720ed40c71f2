/*
 * Builds PkRoomInfo values from JSON in three shapes: basic (type and name), detailed (type, start
 * and end times, plus name and extra from a nested object) and times-only. Every read uses an opt
 * call, so a missing key gives 0 or an empty string instead of throwing.
 */
package app.json.model3;

import org.json.JSONObject;

import app.codec.TextHelper;

public class PkRoomInfo {
    public long endTime;
    public String extra;
    public String name;
    public long startTime;
    public int type;

    /**
     * startTime and endTime stay 0, and extra stays null.
     */
    public static PkRoomInfo parseBasic(JSONObject jSONObject) {
        PkRoomInfo pkRoomInfo = new PkRoomInfo();
        int optInt = jSONObject.optInt(TextHelper.combine("", ""));
        String optString = jSONObject.optString(TextHelper.combine("", ""));
        pkRoomInfo.type = optInt;
        pkRoomInfo.name = optString;
        return pkRoomInfo;
    }

    /**
     * name and extra stay null when the nested object is absent, because optString is only called
     * on that object.
     */
    public static PkRoomInfo parseDetailed(JSONObject jSONObject) {
        PkRoomInfo pkRoomInfo = new PkRoomInfo();
        int optInt = jSONObject.optInt(TextHelper.combine("", ""));
        jSONObject.optInt(TextHelper.combine("", ""));
        long optLong = jSONObject.optLong(TextHelper.combine("", ""));
        long optLong2 = jSONObject.optLong(TextHelper.combine("", ""));
        pkRoomInfo.type = optInt;
        pkRoomInfo.startTime = optLong;
        pkRoomInfo.endTime = optLong2;
        JSONObject optJSONObject = jSONObject.optJSONObject(TextHelper.combine("", ""));
        if (optJSONObject != null) {
            String optString = optJSONObject.optString(TextHelper.combine("", ""));
            String optString2 = optJSONObject.optString(TextHelper.combine("", ""));
            pkRoomInfo.name = optString;
            pkRoomInfo.extra = optString2;
        }
        return pkRoomInfo;
    }

    /**
     * This is the only one of the three that accepts a null JSONObject, returning null for it.
     * name and extra are never set here.
     */
    public static PkRoomInfo parseTimes(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        PkRoomInfo pkRoomInfo = new PkRoomInfo();
        int optInt = jSONObject.optInt(TextHelper.combine("", ""));
        jSONObject.optInt(TextHelper.combine("", ""));
        long optLong = jSONObject.optLong(TextHelper.combine("", ""));
        long optLong2 = jSONObject.optLong(TextHelper.combine("", ""));
        pkRoomInfo.type = optInt;
        pkRoomInfo.startTime = optLong;
        pkRoomInfo.endTime = optLong2;
        return pkRoomInfo;
    }
}
