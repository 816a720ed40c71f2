/*
 * Signed request that fetches a group of items and converts the reply into an ItemGroup.
 * parseResponse checks the status field for 200 and then hands the JSON to parseGroups, whose
 * result becomes the body. parseGroups reads one nested object: an optional leading string, the
 * group title, and an array of nodes, each turned into an Item with its details and a list of tag
 * strings. getParams and getExtraParams both return null, so this class adds no parameters.
 */
package app.request.remote;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import util.strings.StringDecoder;
import app.text.BuilderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.item.Item;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupListRequest extends BaseRequest {
    public GroupListRequest(Callback listener) {
        super(true);
        needSign = true;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        String path = BuilderUtils.buildPath(builder, "", "");
        return path;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject resu = new JSONObject(response);
            String key = StringDecoder.decode("", "");
            int code = resu.optInt(key);
            if (code == 200) {
                ItemGroup group = parseGroups(resu);
                this.body = group;
                return 1;
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Builds a mixed list: a non-empty leading string first, then one Item per object node, in
     * array order, so callers must check each element's type. If the nested object is missing, the
     * group has a null title and no items.
     */
    public final ItemGroup parseGroups(JSONObject resu) {
        ItemGroup group = new ItemGroup();
        List<Object> list = new ArrayList<>();
        String key = StringDecoder.decode("", "");
        JSONObject obj = resu.optJSONObject(key);
        if (obj != null) {
            key = StringDecoder.decode("", "");
            String title = obj.optString(key);
            // optString gives an empty string when the field is absent, and that is skipped, so
            // items may start directly with an Item.
            if (!TextUtils.isEmpty(title)) {
                list.add(title);
            }
            key = StringDecoder.decode("", "");
            group.title = obj.optString(key);
            key = StringDecoder.decode("", "");
            JSONArray groups = obj.optJSONArray(key);
            // The null check in the loop condition makes a missing array yield no items rather
            // than an exception; non-object entries are skipped.
            for (int i = 0; groups != null && i < groups.length(); ++i) {
                JSONObject node = groups.optJSONObject(i);
                if (node != null) {
                    Item item = new Item();
                    key = StringDecoder.decode("", "");
                    JSONObject itm = node.optJSONObject(key);
                    // A node without the details object still produces an Item, just without these
                    // fields set, and still collects its tags.
                    if (itm != null) {
                        key = StringDecoder.decode("", "");
                        item.id = itm.optString(key);
                        key = StringDecoder.decode("", "");
                        item.name = itm.optString(key);
                        key = StringDecoder.decode("", "");
                        item.icon = itm.optString(key);
                        key = StringDecoder.decode("", "");
                        item.description = itm.optString(key);
                        key = StringDecoder.decode("", "");
                        // type falls back to 0 when absent or not numeric.
                        item.type = itm.optInt(key, 0);
                    }
                    key = StringDecoder.decode("", "");
                    JSONArray arry = node.optJSONArray(key);
                    // Non-object tag entries are skipped, while a tag object lacking the field
                    // adds an empty string.
                    for (int k = 0; arry != null && k < arry.length(); ++k) {
                        JSONObject obz = arry.optJSONObject(k);
                        if (obz != null) {
                            key = StringDecoder.decode("", "");
                            String tag = obz.optString(key);
                            item.tags.add(tag);
                        }
                    }
                    list.add(item);
                }
            }
        }
        group.items.addAll(list);
        return group;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    /**
     * Body type for this request; items starts empty so parseGroups can append to it directly.
     */
    public static class ItemGroup {
        public String title;
        public List<Object> items = new ArrayList<>();
    }
}
