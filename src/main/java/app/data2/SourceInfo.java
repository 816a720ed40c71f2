/*
 * Parses a source description from a nested JSON object. It takes name, description and level,
 * chooses an image URL for the current user, and reads a second sub-object that supplies
 * thumbnail, link and label.
 */
package app.data2;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.net3.UserManager;

import org.json.JSONObject;

public class SourceInfo {

    public String name;
    public String description;
    public String imageUrl;

    public String link;
    public String label;

    public String thumbnail;

    public int level;

    /**
     * Returns null when the nested object is missing. imageUrl and the thumbnail, link and label
     * fields stay null when their sub-objects are absent.
     */
    public static SourceInfo parse(JSONObject object) {
        JSONObject data = object.optJSONObject(StringDecoder.decode("", ""));
        if (data == null) {
            return null;
        }
        SourceInfo info = new SourceInfo();
        info.name = data.optString(StringDecoder.decode("", ""));
        info.description = data.optString(StringDecoder.decode("", ""));
        info.level = data.optInt(StringDecoder.decode("", ""));
        JSONObject imgJson = data.optJSONObject(StringDecoder.decode("", ""));
        if (imgJson != null) {
            // prefer the entry keyed by the logged-in user, else the default one
            String imageUrl = "";
            // The user null check runs before getUid is called, so a logged-in state without a
            // user object falls through to the default.
            if (UserManager.instance.isLoggedIn() && UserManager.instance.getUser() != null) {
                imageUrl = imgJson.optString(UserManager.instance.getUser().getUid());
            }
            // optString gives an empty string when no entry exists for the user's id, and that
            // triggers the fallback key.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = imgJson.optString(StringDecoder.decode("", ""));
            }
            info.imageUrl = imageUrl;
        }
        JSONObject imgUrl = data.optJSONObject(StringDecoder.decode("", ""));
        if (imgUrl != null) {
            info.thumbnail = imgUrl.optString(StringDecoder.decode("", ""));
            info.link = imgUrl.optString(StringDecoder.decode("", ""));
            info.label = imgUrl.optString(StringDecoder.decode("", ""));
        }
        return info;
    }

}
