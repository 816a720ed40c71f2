/*
 * Fetches two lists of WatchItem entries plus a total count. getParams sends an empty map.
 * parseResponse reads a nested object from the reply and hands it to parseCategories, which calls
 * parseItem for each element of two arrays. The resulting Categories is stored in body with status
 * 1. An empty reply, a missing nested object or malformed JSON gives 2.
 */
package profile;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.text.BuilderUtils;
import util.strings.StringDecoder;
import checkin2.WatchItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryRequest extends ApiManager.BaseRequest {

    /**
     * Unlike the listing requests, callback is assigned as given, with no NoopListener substitute.
     */
    public CategoryRequest(String uid, Callback callback) {
        super(false);
        this.listener = callback;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public String getUrl() {
        return BuilderUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap();
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            // getJSONObject throws when the nested object is missing, and the catch turns that
            // into 2. parseCategories returns null only for a null argument.
            Categories parseCategories = parseCategories(new JSONObject(str).getJSONObject(StringDecoder.decode("", "")));
            if (parseCategories != null) {
                this.body = parseCategories;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public final Categories parseCategories(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        Categories categories = new Categories();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        // A missing array leaves primaryItems null rather than empty, so readers of the result
        // must check for null.
        if (optJSONArray != null) {
            categories.primaryItems = new ArrayList();
            for (int i = 0; i < optJSONArray.length(); i++) {
                WatchItem parseItem = parseItem(optJSONArray.optJSONObject(i));
                // Items whose type is 4 are dropped, and only from primaryItems; the second list
                // keeps every non-null item. For example, types 1, 4 and 2 yield a primary list of
                // two.
                if (parseItem != null && parseItem.type != 4) {
                    categories.primaryItems.add(parseItem);
                }
            }
        }
        // The second array is read from the same object under another decoded key. The same
        // null-versus-empty rule applies to secondaryItems.
        optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            categories.secondaryItems = new ArrayList();
            for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                WatchItem parseItem2 = parseItem(optJSONArray.optJSONObject(i2));
                if (parseItem2 != null) {
                    categories.secondaryItems.add(parseItem2);
                }
            }
        }
        String key = StringDecoder.decode("", "");
        // total is read straight from the JSON, defaulting to 0, and is not derived from the list
        // sizes.
        categories.total = jSONObject.optInt(key);
        return categories;
    }

    /**
     * Reads seven ints and one long, each defaulting to 0 when absent. The first five build the
     * WatchItem, and the rest set value, extra and timestamp. Returns null only for a null object,
     * and parseCategories skips such items.
     */
    public final WatchItem parseItem(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        String key = StringDecoder.decode("", "");
        int optInt = jSONObject.optInt(key);
        key = StringDecoder.decode("", "");
        int optInt1 = jSONObject.optInt(key);
        key = StringDecoder.decode("", "");
        int optInt2 = jSONObject.optInt(key);
        key = StringDecoder.decode("", "");
        int optInt3 = jSONObject.optInt(key);
        key = StringDecoder.decode("", "");
        int optInt4 = jSONObject.optInt(key);
        key = StringDecoder.decode("", "");
        int optInt5 = jSONObject.optInt(key);
        key = StringDecoder.decode("", "");
        int optInt6 = jSONObject.optInt(key);
        key = StringDecoder.decode("", "");
        long optLong = jSONObject.optLong(key);
        // the third and fourth values are passed to the constructor in swapped order
        WatchItem watchItem = new WatchItem(optInt, optInt1, optInt3, optInt2, optInt4);
        watchItem.value = optInt5;
        watchItem.extra = optInt6;
        watchItem.timestamp = optLong;
        return watchItem;
    }

    /**
     * Holds the parsed result placed in body: two item lists, either of which may be null, and a
     * total count.
     */
    public static class Categories {
        public ArrayList<WatchItem> primaryItems;
        public ArrayList<WatchItem> secondaryItems;
        public int total;
    }
}
