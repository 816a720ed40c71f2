/*
 * Fetches one page of items that HomeDataListener later uses as tabs. The page number goes into
 * the extra query string from getExtraParams, while getParams sends no entries. parseResponse
 * parses the text and delegates to the JSONObject overload. It stores the ListResult in body for
 * the listener set in the constructor.
 */
package app.home.ui;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoadListRequest extends ApiManager.BaseRequest {

    /**
     * Starts at 1 and is read only in getExtraParams, so it must be set before the request builds
     * its query.
     */
    public int page = 1;

    public LoadListRequest(Callback cb) {
        super(false);
        listener = cb;
    }

    @Override
    public String getBaseUrl() {
        StringBuilder builder = new StringBuilder();
        return VcallUtils.buildPath(builder, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();

        return map;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<>();

        String key0 = StringDecoder.decode("", "");
        StringBuilder sb0 = new StringBuilder();
        VcallUtils.putIntEntry(sb0, page, "", map, key0);

        // The map, which holds only the page entry, is turned into a query string by
        // ChatUtils.buildQueryString.
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public int parseResponse(String body) {
        // Returns 2 for an empty body or invalid JSON, and 1 once a ListResult is stored. The
        // JSONObject overload never returns null, so any valid JSON object succeeds.
        if (TextUtils.isEmpty(body)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(body);
            ListResult result = parseResponse(json);
            if (result != null) {
                this.body = result;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public final ListResult parseResponse(JSONObject json) {
        ListResult result = new ListResult();

        String name_key = StringDecoder.decode("", "");
        // Without this array the result still comes back, with items left null; AppendingCallback
        // and HomeDataListener both check for null.
        JSONArray arr = json.optJSONArray(name_key);
        if (arr != null) {
            ArrayList<Item>  items = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject json0 = arr.optJSONObject(i);
                Item item = null;
                // Elements that are not JSON objects are skipped, so an array of three holding one
                // number yields two items.
                if (json0 == null) {
                } else {
                    item = new Item();

                    String key3 = StringDecoder.decode("", "");
                    item.id = json0.optInt(key3);

                    String key2 = StringDecoder.decode("", "");
                    item.name = json0.optString(key2);

                    String key7 = StringDecoder.decode("", "");
                    json0.optInt(key7);

                    String key4 = StringDecoder.decode("", "");
                    json0.optInt(key4);

                    String key6 = StringDecoder.decode("", "");
                    json0.optString(key6);
                }
                if (item != null) {
                    items.add(item);
                }
            }
            result.items = items;
        }
        return result;
    }

    /**
     * Holds the parsed items; items is null when the reply had no array.
     */
    public static class ListResult {
        public ArrayList<Item> items;
    }
}
