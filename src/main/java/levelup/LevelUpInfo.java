package levelup;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * A level change that a system letter tells of (its extra as JSON): the new level, the one before, its name.
 */
public class LevelUpInfo {
    public int level;
    public int oldLevel;
    public String levelName;

    public static LevelUpInfo parse(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(extra);
            LevelUpInfo info = new LevelUpInfo();
            info.level = json.optInt(StringDecoder.decode("", ""));
            info.oldLevel = json.optInt(StringDecoder.decode("", ""));
            info.levelName = json.optString(StringDecoder.decode("", ""));
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isValid() {
        return level > 0;
    }

    public boolean isUpgrade() {
        return level > oldLevel;
    }
}
