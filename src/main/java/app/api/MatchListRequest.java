/*
 * Requests a list of match entries for a room and parses the JSON reply into two lists, upcoming
 * and ongoing. The constructor stores the room id, the room name and the callback, and getParams
 * sends the two room values as a map. getExtraParams returns null. parseResponse accepts a reply
 * only when its code is 200 and it carries a data object. It builds each list through
 * MatchEntry.fromJson, stores a MatchListResult in body and returns 1; every other path returns 2.
 */
package app.api;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchListRequest extends BaseRequest {
    public String roomId;
    public String roomName;

    /**
     * One row of the match list. score and rank default to 0, and every parsed entry starts with
     * selected set to false.
     */
    public static class MatchEntry {
        public String id;
        public String name;
        public String avatarUrl;
        public boolean vip;
        public int score = 0;
        public int rank = 0;
        public boolean selected;

        /**
         * Returns null for a null object, or when the checked key is missing or empty, because
         * optString yields an empty string for an absent key. Otherwise each field is read with
         * optString or optInt, which fall back to an empty string or 0 instead of throwing.
         */
        public static MatchEntry fromJson(JSONObject json) {
            if (json != null) {
                if (TextUtils.isEmpty(json.optString(StringDecoder.decrypt("", "")))) {
                    return null;
                }
            } else {
                return null;
            }
            MatchEntry entry = new MatchEntry();
            entry.id = json.optString(StringDecoder.decrypt("", ""));
            entry.name = json.optString(StringDecoder.decrypt("", ""));
            entry.avatarUrl = json.optString(StringDecoder.decrypt("", ""));
            // vip is true only when the value is exactly 1. A missing key reads as 0 and gives
            // false, and a value of 2 also gives false.
            entry.vip = json.optInt(StringDecoder.decrypt("", "")) == 1;
            entry.score = json.optInt(StringDecoder.decrypt("", ""));
            entry.rank = json.optInt(StringDecoder.decrypt("", ""));
            entry.selected = false;
            return entry;
        }

        // Same parsing as fromJson.
        public static MatchEntry fromJsonAlt(JSONObject json) {
            if (json != null) {
                if (TextUtils.isEmpty(json.optString(StringDecoder.decrypt("", "")))) {
                    return null;
                }
            } else {
                return null;
            }
            MatchEntry entry = new MatchEntry();
            entry.id = json.optString(StringDecoder.decrypt("", ""));
            entry.name = json.optString(StringDecoder.decrypt("", ""));
            entry.avatarUrl = json.optString(StringDecoder.decrypt("", ""));
            entry.vip = json.optInt(StringDecoder.decrypt("", "")) == 1;
            entry.score = json.optInt(StringDecoder.decrypt("", ""));
            entry.rank = json.optInt(StringDecoder.decrypt("", ""));
            entry.selected = false;
            return entry;
        }
    }

    /**
     * parseResponse always sets both lists on success, and a list is empty rather than null when
     * the reply lacks its array.
     */
    public static class MatchListResult {
        public List<MatchEntry> upcoming;
        public List<MatchEntry> ongoing;
    }

    /**
     * The room values are read later by getParams, and the callback is assigned to listener.
     */
    public MatchListRequest(String roomId, String roomName, Callback callback) {
        super(true);
        this.roomName = roomName;
        this.roomId = roomId;
        needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        return VcallUtils.buildPath(builder, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decrypt("", ""), roomId);
        params.put(StringDecoder.decrypt("", ""), roomName);
        return params;
    }

    @Override
    public int parseResponse(String response) {
        // Null or empty input counts as failure (2) without any parsing.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.decrypt("", ""));
            // Only a code of exactly 200 counts as success. A missing code reads as 0 and falls
            // through to return 2.
            if (code == 200) {
                JSONObject data = json.optJSONObject(StringDecoder.decrypt("", ""));
                if (data == null) {
                    return 2;
                }
                JSONArray upcomingArr = data.optJSONArray(StringDecoder.decrypt("", ""));
                JSONArray ongoingArr = data.optJSONArray(StringDecoder.decrypt("", ""));
                List<MatchEntry> upcoming = new ArrayList<>();
                // A missing array leaves its list empty and does not fail the whole reply.
                if (upcomingArr != null) {
                    for (int i = 0; i < upcomingArr.length(); i++) {
                        JSONObject json1 = upcomingArr.optJSONObject(i);
                        // optJSONObject gives null for a non-object element, and fromJson returns
                        // null for that and for rows that fail its key check, so such rows are
                        // skipped. For example, a 3-element array with one such row yields 2
                        // entries.
                        MatchEntry entry = MatchEntry.fromJson(json1);
                        if (entry != null) {
                            upcoming.add(entry);
                        }
                    }
                }
                List<MatchEntry> ongoing = new ArrayList<>();
                if (ongoingArr != null) {
                    for (int i = 0; i < ongoingArr.length(); i++) {
                        JSONObject json2 = ongoingArr.optJSONObject(i);
                        MatchEntry entry = MatchEntry.fromJson(json2);
                        if (entry != null) {
                            ongoing.add(entry);
                        }
                    }
                }
                MatchListResult 里面 = new MatchListResult();
                里面.upcoming = upcoming;
                里面.ongoing = ongoing;
                // body is set only on this success path, so a failed parse leaves it unchanged.
                this.body = 里面;
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getExtraParams() {
        // This request sends its values through getParams instead.
        return null;
    }
}
