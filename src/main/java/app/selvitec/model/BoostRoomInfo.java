/*
 * Parses a room's boost data from JSON into a total, a state, a user list and an optional detail
 * block. Every field is read with an opt call, so a missing int becomes 0 and a missing string
 * becomes an empty string instead of throwing.
 */
package app.selvitec.model;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringLookup;
import org.json.JSONArray;
import org.json.JSONObject;

public class BoostRoomInfo {
    /**
     * Both are stored as read, with 0 when the key is absent.
     */
    public int total;
    public int state;

    public List<BoostUser> users;

    public BoostStatus detail;

    public static class BoostStatus {
        public int startTime;
        public int endTime;

        public String title;
        public String subtitle;
        public int rank;
        public int score;
    }

    /**
     * Returns null only for a null input; any other object yields an instance, even one with none
     * of the expected keys.
     */
    public static BoostRoomInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        BoostRoomInfo info = new BoostRoomInfo();
        int total = json.optInt(StringLookup.lookup("", ""));
        int state = json.optInt(StringLookup.lookup("", ""));
        JSONArray users = json.optJSONArray(StringLookup.lookup("", ""));
        // An absent or empty array leaves users null, so callers see null rather than an empty
        // list.
        if (users != null && users.length() > 0) {
            List<BoostUser> list = new ArrayList<>();
            for (int i = 0; i < users.length(); i++) {
                JSONObject object = users.optJSONObject(i);
                BoostUser user = null;
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                if (object != null) {
                    user = new BoostUser();
                    String name = object.optString(StringLookup.lookup("", ""));
                    String avatar = object.optString(StringLookup.lookup("", ""));
                    int level = object.optInt(StringLookup.lookup("", ""));

                    user.name = name;
                    user.avatar = avatar;
                    user.level = level;
                }
                if (user != null) {
                    // users are only enabled while the state is 0
                    user.enabled = state == 0;
                    list.add(user);
                }
            }
            info.users = list;
        }

        JSONObject detailObj = json.optJSONObject(StringLookup.lookup("", ""));
        BoostStatus status = null;
        // Without a detail object, detail stays null. With one, every missing field inside it
        // falls back to 0 or an empty string.
        if (detailObj != null) {
            status = new BoostStatus();
            int startTime = detailObj.optInt(StringLookup.lookup("", ""));
            int endTime = detailObj.optInt(StringLookup.lookup("", ""));
            String title = detailObj.optString(StringLookup.lookup("", ""));
            String subtitle = detailObj.optString(StringLookup.lookup("", ""));
            int rank = detailObj.optInt(StringLookup.lookup("", ""));
            int score = detailObj.optInt(StringLookup.lookup("", ""));

            status.startTime = startTime;
            status.endTime = endTime;
            status.title = title;
            status.subtitle = subtitle;
            status.rank = rank;
            status.score = score;
        }

        info.state = state;
        info.total = total;
        info.detail = status;
        return info;
    }
}
