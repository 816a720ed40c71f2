package app.model7;

import util.strings.StringDecoder;

import org.json.JSONObject;

public class TimedInfo extends ContentBase {

    public long timestamp;
    public int level;
    public int score;
    /** The price of the fan badge shown on the group feed's header item (FeedListFragment). */
    public int price;
    /** Set to 1 once the header's config has loaded (ChatEventCallback). */
    public int state;

    public static TimedInfo parseTimed(JSONObject json) {
        if (json == null) {
            return null;
        }
        TimedInfo bean = new TimedInfo();
        bean.readJson(json);
        bean.timestamp = json.optLong(StringDecoder.decode("", ""));
        bean.level = json.optInt(StringDecoder.decode("", ""));
        bean.score = json.optInt(StringDecoder.decode("", ""));
        return bean;
    }
}
