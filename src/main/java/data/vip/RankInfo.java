package data.vip;

import org.json.JSONObject;
import app.text.KeyDecoder;

/**
 * The user's message settings for strangers: the lowest level a stranger needs (0: anyone) and the
 * number of messages a stranger may send (0: no limit), as the settings page shows them.
 */
public class RankInfo {

    public int level;
    public int count;

    /** Reads the settings. */
    public static RankInfo parse(JSONObject json) {
        RankInfo info = new RankInfo();
        if (json != null) {
            info.level = json.optInt(KeyDecoder.decode("", ""));
            info.count = json.optInt(KeyDecoder.decode("", ""));
        }
        return info;
    }
}
