/*
 * Fetches a list from a fixed endpoint and turns the JSON reply into an ItemListResult.
 * parseResponse parses the top-level object, takes a nested object from it and hands that to
 * parseItems. parseItems builds one ItemInfo per array element. On success the result is stored in
 * body and 1 is returned. Empty input, a JSON error or a null result give 2.
 */
package app.request3;

import app.live.ui.ItemInfo;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class ItemListRequest extends ApiManager.BaseRequest {

    public ItemListRequest(Callback listener) {
        super(true);
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String responseString) {
        if (TextUtils.isEmpty(responseString)) {
            return 2;
        }
        try {
            JSONObject res = new JSONObject(responseString);
            // getJSONObject throws JSONException when the key is missing or is not an object, so a
            // malformed reply ends in the catch and yields 2 instead of escaping.
            JSONObject data = res.getJSONObject(StringDecoder.decode("", ""));
            ItemListResult result = parseItems(data);
            if (result != null) {
                body = result;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    /**
     * Returns null for null data or any JSON error. An empty array gives a result with an empty
     * list, not null. An array of three valid objects gives three ItemInfo entries in array order.
     */
    public final ItemListResult parseItems(JSONObject data) {
        if (data == null) {
            return null;
        }
        ItemListResult itemsData = new ItemListResult();

        try {
            JSONArray itemArray = data.getJSONArray(StringDecoder.decode("", ""));
            if (itemArray == null) {
                return null;
            }

            List<ItemInfo> itemInfos = new ArrayList<>();
            for (int index = 0; index < itemArray.length(); index++) {
                JSONObject itemObject = itemArray.getJSONObject(index);
                // Every element needs all five keys with the right types, because getInt and
                // getString throw on a missing or mistyped value. One bad element therefore
                // discards the whole list. Only the first integer, which goes into count, and the
                // first string, which goes into title, are kept.
                int id = itemObject.getInt(StringDecoder.decode("", ""));
                itemObject.getInt(StringDecoder.decode("", ""));
                String title = itemObject.getString(StringDecoder.decode("", ""));
                itemObject.getString(StringDecoder.decode("", ""));
                itemObject.getString(StringDecoder.decode("", ""));
                ItemInfo itemInfo = new ItemInfo();
                itemInfo.count = id;
                itemInfo.title = title;

                itemInfos.add(itemInfo);
            }
            itemsData.items = itemInfos;
            return itemsData;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Placed in body on success. items is set only by parseItems.
     */
    public static class ItemListResult {
        public List<ItemInfo> items;
    }
}
