/*
 * Maps JSON into item summaries. parseList reads an item array and a sibling title from one object
 * and returns them as a pair, and parse maps a single object. Both read the same keys in the same
 * order into the same fields, so a change to one mapping should be repeated in the other. Missing
 * keys leave strings empty and numbers zero, as org.json's opt getters do.
 */
package app.data2;

import android.util.Pair;

import util.strings.StringDecoder;

import com.twitter.sdk.android.core.internal.scribe.k_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemSummary {

    public String title;
    public String author;
    public String coverUrl;
    public long timestamp;
    public String summary;
    public int count;
    public k_2 primaryAction;
    public k_2 secondaryAction;
    public String category;
    public String subtitle;
    public long duration;
    public int rank;

    /**
     * Returns null when the object has no array under the key. Otherwise it returns a pair of the
     * outer title string and the parsed items, in array order.
     */
    public static Pair<String, List<ItemSummary>> parseList(JSONObject object) {
        JSONArray data = object.optJSONArray(StringDecoder.decode("", ""));
        if (data == null) {
            return null;
        }
        List<ItemSummary> lst = new ArrayList<>();
        // at most four items are parsed
        int size = data.length() <= 4 ? data.length() : 4;
        // The title comes from the outer object, not from any item, and is the first element of
        // the returned pair.
        String title = object.optString(StringDecoder.decode("", ""));
        for (int i = 0; i < size; i++) {
            JSONObject item = data.optJSONObject(i);
            ItemSummary model = new ItemSummary();
            // Each item gets a new model, filled from that item's own keys.
            model.title = item.optString(StringDecoder.decode("", ""));
            item.optString(StringDecoder.decode("", ""));
            item.optString(StringDecoder.decode("", ""));
            item.optString(StringDecoder.decode("", ""));
            model.subtitle = item.optString(StringDecoder.decode("", ""));
            model.author = item.optString(StringDecoder.decode("", ""));
            item.optLong(StringDecoder.decode("", ""));
            model.count = item.optInt(StringDecoder.decode("", ""));
            item.optLong(StringDecoder.decode("", ""));
            model.timestamp = item.optLong(StringDecoder.decode("", ""));
            model.category = item.optString(StringDecoder.decode("", ""));
            model.summary = item.optString(StringDecoder.decode("", ""));
            model.coverUrl = item.optString(StringDecoder.decode("", ""));
            model.rank = item.optInt(StringDecoder.decode("", ""));
            // The duration is read with optInt and widened to the long field.
            model.duration = item.optInt(StringDecoder.decode("", ""));
            // When the key is missing or not an object, k_2.a receives null.
            model.primaryAction = k_2.a(item.optJSONObject(StringDecoder.decode("", "")));
            model.secondaryAction = k_2.a(item.optJSONObject(StringDecoder.decode("", "")));
            lst.add(model);
        }
        return new Pair<>(title, lst);
    }

    /**
     * Returns null for null input. Otherwise it applies the same mapping that parseList applies to
     * each array entry.
     */
    public static ItemSummary parse(JSONObject item) {
        if (item == null) {
            return null;
        }
        ItemSummary model = new ItemSummary();
        model.title = item.optString(StringDecoder.decode("", ""));
        item.optString(StringDecoder.decode("", ""));
        item.optString(StringDecoder.decode("", ""));
        item.optString(StringDecoder.decode("", ""));
        model.subtitle = item.optString(StringDecoder.decode("", ""));
        model.author = item.optString(StringDecoder.decode("", ""));
        item.optLong(StringDecoder.decode("", ""));
        model.count = item.optInt(StringDecoder.decode("", ""));
        item.optLong(StringDecoder.decode("", ""));
        model.timestamp = item.optLong(StringDecoder.decode("", ""));
        model.category = item.optString(StringDecoder.decode("", ""));
        model.summary = item.optString(StringDecoder.decode("", ""));
        model.coverUrl = item.optString(StringDecoder.decode("", ""));
        model.rank = item.optInt(StringDecoder.decode("", ""));
        model.duration = item.optInt(StringDecoder.decode("", ""));
        model.primaryAction = k_2.a(item.optJSONObject(StringDecoder.decode("", "")));
        model.secondaryAction = k_2.a(item.optJSONObject(StringDecoder.decode("", "")));
        return model;
    }
}
