package data.vip;

import org.json.JSONObject;

/**
 * The user's message settings for strangers: the lowest level a stranger needs (0: anyone) and the
 * number of messages a stranger may send (0: no limit), as the settings page shows them.
 */
public class RankInfo {

    public int level;
    public int count;

    /** Reads the settings; the keys are the fields' names. */
    public static RankInfo parse(JSONObject json) {
        RankInfo info = new RankInfo();
        if (json != null) {
            info.level = json.optInt("level");
            info.count = json.optInt("count");
        }
        return info;
    }
}
