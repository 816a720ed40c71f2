/*
 * Parses one JSON object into a score, a code and a label.
 */
package app.data;

import app.strings.StringLookup;

import org.json.JSONException;
import org.json.JSONObject;

public class RankedItem {
    public int score;
    public String code;
    public String label;

    /**
     * The opt getters fill absent fields with 0 or an empty string, so only text that isn't a JSON
     * object gives null.
     */
    public static RankedItem parse(String jsonStr) {
        try {
            JSONObject obj = new JSONObject(jsonStr);
            RankedItem item = new RankedItem();
            item.score = obj.optInt(StringLookup.lookup("", ""));
            item.code = obj.optString(StringLookup.lookup("", ""));
            item.label = obj.optString(StringLookup.lookup("", ""));
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
