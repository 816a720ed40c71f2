/*
 * Reads nickname, avatar and signature from a nested object of the given JSON. When that object is
 * absent, all three fields stay null.
 */
package app.chat.model;

import app.util6.StringCodec;

import org.json.JSONObject;

public class UserProfile {

    public String nickname;

    public String avatar;

    public String signature;

    public UserProfile(JSONObject json) {
        // A null json argument fails inside this try and is only printed.
        try {
            JSONObject profile = json.optJSONObject(StringCodec.decode("", ""));
            if (profile != null) {
                nickname = profile.optString(StringCodec.decode("", ""));
                avatar = profile.optString(StringCodec.decode("", ""));
                signature = profile.optString(StringCodec.decode("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
