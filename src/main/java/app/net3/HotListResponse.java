/*
 * Parses a JSON string into a status, a count and a list of HotList rows. Any JSONException makes
 * parse return null rather than a partial result. That covers malformed text, a missing array or
 * status key, and an array element that is not an object.
 */
package app.net3;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class HotListResponse {
    private List<HotList> allHot;
    public int count;
    public int status;

    /**
     * One parsed row; every field is kept as the string optString read.
     */
    public static class HotList {
        public String badgeUrl;
        public String cnt;
        public String face;
        public String is_verified;
        public String level;
        public String relation;
        public String sex;
        public String uid;
        public String uname;
    }

    public static HotListResponse parse(String jsonString) {
        try {
            HotListResponse response = new HotListResponse();
            response.allHot = new ArrayList<>();
            JSONObject json = new JSONObject(jsonString);
            JSONArray dataArray = json.getJSONArray(StringDecoder.decode("", ""));
            response.status = json.getInt(StringDecoder.decode("", ""));
            // The count key is used when present. Otherwise count falls back to the array length,
            // so it can exceed the list size once rows are dropped below.
            if (json.has(StringDecoder.decode("", ""))) {
                response.count = json.getInt(StringDecoder.decode("", ""));
            } else {
                response.count = dataArray.length();
            }
            int len = dataArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = dataArray.getJSONObject(i);
                HotList hotItem = new HotList();
                hotItem.uid = item.optString(StringDecoder.decode("", ""));
                hotItem.uname = item.optString(StringDecoder.decode("", ""));
                hotItem.face = item.optString(StringDecoder.decode("", ""));
                // This field alone has an explicit fallback for when its key is absent.
                hotItem.is_verified = item.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                hotItem.level = item.optString(StringDecoder.decode("", ""));
                hotItem.cnt = item.optString(StringDecoder.decode("", ""));
                hotItem.sex = item.optString(StringDecoder.decode("", ""));
                hotItem.relation = item.optString(StringDecoder.decode("", ""));
                hotItem.badgeUrl = item.optString(StringDecoder.decode("", ""));
                // optString returns an empty string for a missing key, so rows without a uid are
                // skipped; e.g. three rows with one lacking uid give a list of two.
                if (hotItem.uid != null && !hotItem.uid.isEmpty()) {
                    response.allHot.add(hotItem);
                }
            }
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<HotList> getAllHot() {
        return this.allHot;
    }
}
