/*
 * Parses a JSON response into ParsedItem records. parseList reads one array from the top-level
 * object and maps each element through parseItem. It returns 1 with the list on success. It
 * returns 2 with null for empty input, an empty or missing array, or malformed JSON. parseItem
 * reads every field with opt accessors, so a missing key gives a default instead of an error.
 */
package app.parser;

import android.text.TextUtils;
import android.util.Pair;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    /**
     * Holder for one array element. Its defaults mark unset values: -1 for index and position,
     * true for visible, false for selected.
     */
    public static class ParsedItem {
        public boolean selected = false;
        public String name;
        public String description;
        public int index = -1;
        public int position = -1;
        public String iconUrl;
        public String imageUrl;
        public long createdTime;
        public int level;
        public int count;
        public String tag;
        public String author;
        public String content;
        public long updatedTime;
        public int status;
        public boolean visible = true;
        public int sortOrder;
        public int type;
        public String extra;
        public String link;
    }

    /**
     * Example: an array of three objects gives (1, list of 3). An array of none gives (2, null),
     * the same as an empty string.
     */
    public static Pair<Integer, List<ParsedItem>> parseList(String json) {
        if (TextUtils.isEmpty(json)) {
            return new Pair<>(2, null);
        }
        try {
            // getJSONArray throws JSONException when the key is missing or not an array, and the
            // catch turns that into (2, null).
            JSONArray arr = new JSONObject(json).getJSONArray(StringDecoder.decode("", ""));
            if (arr == null || arr.length() == 0) {
                return new Pair<>(2, null);
            }
            List<ParsedItem> items = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                // getJSONObject throws when an element is not an object. That ends the whole parse
                // with (2, null) rather than skipping the element.
                ParsedItem item = parseItem(arr.getJSONObject(i));
                // Null items are left out, so the list can be shorter than the array while the
                // status is still 1.
                if (item != null) {
                    items.add(item);
                }
            }
            return new Pair<>(1, items);
        } catch (JSONException e) {
            e.printStackTrace();
            return new Pair<>(2, null);
        }
    }

    public static ParsedItem parseItem(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        try {
            ParsedItem item = new ParsedItem();
            // True only for exactly 1. A missing key or any other number gives false.
            item.selected = obj.optInt(StringDecoder.decode("", "")) == 1;
            item.name = obj.optString(StringDecoder.decode("", ""));
            item.description = obj.optString(StringDecoder.decode("", ""));
            // A missing key gives -1, matching the field's default.
            item.index = obj.optInt(StringDecoder.decode("", ""), -1);
            item.position = obj.optInt(StringDecoder.decode("", ""), -1);
            item.iconUrl = obj.optString(StringDecoder.decode("", ""));
            item.imageUrl = obj.optString(StringDecoder.decode("", ""));
            item.createdTime = obj.optLong(StringDecoder.decode("", ""));
            item.level = obj.optInt(StringDecoder.decode("", ""));
            item.count = obj.optInt(StringDecoder.decode("", ""));
            item.tag = obj.optString(StringDecoder.decode("", ""));
            item.author = obj.optString(StringDecoder.decode("", ""));
            item.content = obj.optString(StringDecoder.decode("", ""));
            item.updatedTime = obj.optLong(StringDecoder.decode("", ""));
            item.status = obj.optInt(StringDecoder.decode("", ""));
            // A default of 1 makes a missing key count as visible. Only an explicit value other
            // than 1 hides the item.
            item.visible = obj.optInt(StringDecoder.decode("", ""), 1) == 1;
            item.sortOrder = obj.optInt(StringDecoder.decode("", ""));
            item.type = obj.optInt(StringDecoder.decode("", ""));
            item.extra = obj.optString(StringDecoder.decode("", ""));
            item.link = obj.optString(StringDecoder.decode("", ""));
            return item;
        } catch (Exception e) {
            return null;
        }
    }
}
