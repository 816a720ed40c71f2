/*
 * Requests a list of items for an app key, a signature and a type, then maps the items by their
 * type into an ItemResult stored in body. The three values go as request params, and
 * getExtraParams adds none. A missing callback is swapped for a NoopListener.
 */
package app.net8;

import android.text.TextUtils;

import app.codec.TextHelper;
import app.format2.UiHelper;
import app.listener2.Callback;
import chat2.MessageModel;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListRequest2 extends ApiManager.BaseRequest {
    public String appKey;
    public String sign;
    public int type;

    public ItemListRequest2(String appKey, String sign, int type, Callback callback) {
        super(false);

        this.appKey = appKey;
        this.sign = sign;

        this.type = type;
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(TextHelper.combine("", ""), appKey);
        params.put(TextHelper.combine("", ""), sign);
        VcallUtils.putIntEntry(new StringBuilder(), type, "", params, TextHelper.combine("", ""));
        return params;
    }

    @Override
    public int parseResponse(String responseStr) {
        if (TextUtils.isEmpty(responseStr)) {
            return 2;
        }else{
            try {
                JSONObject resultObj = new JSONObject(responseStr).optJSONObject(TextHelper.combine("", ""));
                JSONArray jsonArray = resultObj.optJSONArray(TextHelper.combine("", ""));
                final ItemResult data = new ItemResult();
                data.items = parseItemMap(jsonArray);
                // status falls back to 0 when the field is missing. items may be null when the
                // array is absent or empty, yet parsing still returns 1.
                data.status = resultObj.optInt(TextHelper.combine("", ""), 0);
                body = data;
                return 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 2;

    }

    /**
     * Returns null, not an empty map, when the array is null or has no entries. Entries that are
     * not objects, or for which MessageModel.parse returns null, are dropped.
     */
    public static HashMap<String, MessageModel> parseItemMap(JSONArray items) {
        if (items != null && items.length() > 0) {
            HashMap<String, MessageModel> itemMap = new HashMap<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject itemObj = items.optJSONObject(i);
                if (itemObj != null) {
                    final MessageModel item = MessageModel.parse(itemObj);
                    // Items of type -100 are skipped
                    if (item != null && item.type != -100) {
                        // Keyed by the type as a string, so a later item with the same type
                        // replaces an earlier one. For example, for types 3, 3, -100 the map ends
                        // with one entry, key "3", holding the second item.
                        itemMap.put(item.type + "", item);
                    }
                }
            }
            return itemMap;
        }
        return null;
    }

    public static class ItemResult {
        public Map<String, MessageModel> items;
        public int status;
    }
}
