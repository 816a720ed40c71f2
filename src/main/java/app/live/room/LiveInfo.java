/*
 * Live info model parsed from a JSON response, with checks for online status and for whether the
 * signed-in user's config allows it. parse reads the first object of a JSON array into scalar
 * fields and three Item lists. isOnline and isAllowed then read only the parsed status and
 * minVersion.
 */
package app.live.room;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bridge3.AppBridge;
import app.net3.UserManager;
import util.strings.StringDecoder;

public class LiveInfo {
    public String title;
    public String message;
    public int status = 0;
    /**
     * Compared against the user config's x in isAllowed.
     */
    public int minVersion = 0;
    public long startTime = 0;
    public long endTime = 0;
    public long duration = 0;
    /**
     * These lists are null until parse runs. Whenever parse returns an object, it has created all
     * three, though any of them may be empty.
     */
    public ArrayList<Item> items;
    public ArrayList<Item> others;
    public ArrayList<Item> extras;
    public int total;
    public int limit;

    /**
     * Returns null for null or empty input and for any JSONException. The JSONException case
     * includes malformed JSON and an empty array, because get(0) throws on an empty array.
     */
    public static LiveInfo parse(String json) {
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            LiveInfo obj = null;
            JSONArray arr = new JSONArray(json);
            JSONObject content = (JSONObject) arr.get(0);

            if (content != null) {
                obj = new LiveInfo();

                content.optString(StringDecoder.decode("", ""), "");
                content.optString(StringDecoder.decode("", ""), "");
                content.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                content.optString(StringDecoder.decode("", ""), "");
                // A missing status becomes 0, which isOnline treats as offline.
                obj.status = content.optInt(StringDecoder.decode("", ""), 0);
                content.optInt(StringDecoder.decode("", ""), 1);
                content.optInt(StringDecoder.decode("", ""), 0);
                // A missing minVersion becomes 1, so such an object passes isAllowed only when the
                // config's x is at most 1.
                obj.minVersion = content.optInt(StringDecoder.decode("", ""), 1);
                obj.startTime = content.optLong(StringDecoder.decode("", ""), 1L);
                // endTime and duration are read as int and widened to long, unlike startTime,
                // which is read as long with a default of 1.
                obj.endTime = content.optInt(StringDecoder.decode("", ""), 1);
                obj.duration = content.optInt(StringDecoder.decode("", ""), 1);
                content.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                content.optInt(StringDecoder.decode("", ""), -1);
                obj.title = content.optString(StringDecoder.decode("", ""), "");
                obj.total = content.optInt(StringDecoder.decode("", ""), 0);
                // With no fallback given, org.json's optString returns an empty string for a
                // missing key.
                obj.message = content.optString(StringDecoder.decode("", ""));

                obj.items = new ArrayList<Item>();
                JSONArray recordsArr = content.optJSONArray(StringDecoder.decode("", ""));
                // The loop condition also covers a missing array, and entries that are not objects
                // are skipped. The same pattern fills others and extras.
                for (int i = 0; recordsArr != null && i < recordsArr.length(); i++) {
                    JSONObject recordObj = recordsArr.optJSONObject(i);
                    if (recordObj != null) {
                        Item record = Item.fromJson(recordObj);
                        if (record != null) obj.items.add(record);
                    }
                }

                obj.others = new ArrayList<Item>();
                JSONArray othersArr = content.optJSONArray(StringDecoder.decode("", ""));
                for (int i = 0; othersArr != null && i < othersArr.length(); i++) {
                    JSONObject otherObj = othersArr.optJSONObject(i);
                    if (otherObj != null) {
                        Item record = Item.fromJson(otherObj);
                        if (record != null) obj.others.add(record);
                    }
                }

                // A missing limit becomes 0.
                obj.limit = content.optInt(StringDecoder.decode("", ""));

                obj.extras = new ArrayList<Item>();
                JSONArray priceArr = content.optJSONArray(StringDecoder.decode("", ""));
                for (int i = 0; priceArr != null && i < priceArr.length(); i++) {
                    JSONObject recordObj = priceArr.optJSONObject(i);
                    if (recordObj != null) {
                        Item price = Item.fromJson(recordObj);
                        if (price != null) obj.extras.add(price);
                    }
                }

                content.optInt(StringDecoder.decode("", ""), 0);
                content.optInt(StringDecoder.decode("", ""), -1);
                content.optInt(StringDecoder.decode("", ""), -1);
            }

            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only status 1 counts as online; the default 0 and any other value do not.
     */
    public boolean isOnline() {
        return status == 1;
    }

    /**
     * Always false when not logged in. Otherwise minVersion must be at least the config's x:
     * minVersion 3 passes with x 2 and fails with x 4.
     */
    public boolean isAllowed() {
        if (AppBridge.isLoggedIn()) {
            return minVersion >= UserManager.instance.getConfig().x;
        }
        return false;
    }

    /**
     * Key-value pair built from a single JSON object in any of the three lists.
     */
    public static class Item {
        public String key;
        public String value;

        public static Item fromJson(JSONObject obj) {
            Item record = new Item();
            obj.optInt(StringDecoder.decode("", ""), 0);
            obj.optInt(StringDecoder.decode("", ""), 0);
            obj.optString(StringDecoder.decode("", ""));
            // A missing key gives an empty string rather than null.
            record.key = obj.optString(StringDecoder.decode("", ""));

            String imageUrl = twitter4j.c_2.f("", "", obj, "", "");
            record.value = imageUrl;

            return record;
        }
    }
}
