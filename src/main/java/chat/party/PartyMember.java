/*
 * Parses one party member from JSON, taking uid from the top-level object and name, avatar and
 * level from a nested object.
 */
package chat.party;

import util.strings.StringDecoder;

import org.json.JSONObject;

public class PartyMember {
    public int uid;
    public String name;
    public String avatar;
    public String level;

    public static PartyMember fromJson(JSONObject object) {
        // Null input gives null, which lets PartyStartRequest skip array entries that aren't
        // objects.
        if (object == null) {
            return null;
        }
        PartyMember member = new PartyMember();
        member.uid = object.optInt(StringDecoder.decode("", ""));
        JSONObject body = object.optJSONObject(StringDecoder.decode("", ""));
        // Without the nested object, name, avatar and level stay null; with it, missing keys read
        // as empty strings through optString.
        if (body != null) {
            String name = body.optString(StringDecoder.decode("", ""));
            String avatar = body.optString(StringDecoder.decode("", ""));
            String level = body.optString(StringDecoder.decode("", ""));
            member.name = name;
            member.avatar = avatar;
            member.level = level;
        }
        return member;
    }
}
