/*
 * Parses a server response whose nested parts arrive as JSON text inside string fields: a list of
 * ranked items, an image URL, a description, a title, timing and a reward. Each nested part is
 * parsed on its own, so one bad part leaves only its own field null. Malformed root text makes the
 * whole result null.
 */
package app.data;

import app.strings.StringLookup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Response2 {
    public List<RankedItem> items;
    public String imageUrl;
    public String description;
    public String title;
    public TimeInfo timing;
    public Reward meta;

    static {
        StringLookup.lookup("", "");
    }

    public static Response2 parse(String jsonStr) {
        Response2 result;
        try {
            JSONObject root = new JSONObject(jsonStr);

            result = new Response2();

            String itemsJson = root.optString(StringLookup.lookup("", ""));
            // A bad items string leaves items null, and an empty array also leaves it null rather
            // than an empty list.
            JSONArray itemsArray = null;
            try {
                itemsArray = new JSONArray(itemsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (itemsArray != null && itemsArray.length() > 0) {
                List<RankedItem> items = new ArrayList<>();
                int i = 0;
                while (i < itemsArray.length()) {
                    String itemJson = itemsArray.getString(i);
                    RankedItem parsed = RankedItem.parse(itemJson);
                    // Entries that RankedItem cannot parse are skipped, so items can be shorter
                    // than the array.
                    if (parsed != null) {
                        items.add(parsed);
                    }
                    i++;
                }
                result.items = items;
            }

            String imageUrl = root.optString(StringLookup.lookup("", ""));
            result.imageUrl = imageUrl;

            String desc = root.optString(StringLookup.lookup("", ""));
            result.description = desc;

            String title = root.optString(StringLookup.lookup("", ""));
            result.title = title;

            // value is read but not kept
            root.optString(StringLookup.lookup("", ""));

            String timingJson = root.optString(StringLookup.lookup("", ""));
            TimeInfo timingInfo = null;
            // Both timing fields are read with strict getters, so a missing timestamp or offset
            // discards the whole TimeInfo.
            try {
                JSONObject timingObj = new JSONObject(timingJson);
                timingInfo = new TimeInfo();
                timingInfo.timestamp = timingObj.getLong(StringLookup.lookup("", ""));
                timingInfo.offset = timingObj.getInt(StringLookup.lookup("", ""));
            } catch (Exception e) {
                e.printStackTrace();
                timingInfo = null;
            }
            result.timing = timingInfo;

            String metaJson = root.optString(StringLookup.lookup("", ""));
            Reward reward = null;
            try {
                JSONObject metaObj = new JSONObject(metaJson);
                reward = new Reward();
                // points is required and name is optional: a reward without points becomes null,
                // and one without a name keeps an empty name.
                reward.points = metaObj.getInt(StringLookup.lookup("", ""));
                reward.name = metaObj.optString(StringLookup.lookup("", ""));
            } catch (Exception e) {
                e.printStackTrace();
                reward = null;
            }
            result.meta = reward;

        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
