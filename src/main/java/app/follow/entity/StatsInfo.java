/*
 * Count, score and level statistics, each read from one JSON object by parse.
 */
package app.follow.entity;

import org.json.JSONObject;

import app.common.util.StringHelper;

public class StatsInfo {
    public int count;
    public double score;
    public int level;

    /**
     * A null object yields null. Missing keys give zero for count and level, and give NaN for
     * score, which is optDouble's default.
     */
    public static StatsInfo parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        StatsInfo i = new StatsInfo();
        i.count = obj.optInt(StringHelper.convert("", ""));
        i.score = obj.optDouble(StringHelper.convert("", ""));
        i.level = obj.optInt(StringHelper.convert("", ""));
        return i;
    }
}
