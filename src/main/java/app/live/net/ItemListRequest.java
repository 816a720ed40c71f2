/*
 * Builds a signed request with no parameters of its own and turns its JSON reply into an
 * ItemListResult. parseResponse returns 1 on success and 2 on every failure, and stores the result
 * in the inherited body field only on success. Items come from two arrays inside the reply's data
 * object; both are scanned the same way and gathered into one list, first array's entries first.
 */
package app.live.net;

import android.text.TextUtils;

import app.json.model.PayloadModel;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListRequest extends ApiManager.BaseRequest {

    public ItemListRequest() {
        super(true);
        // The request is marked as needing a signature.
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns an empty mutable map, so the request adds no parameters here.
        Map<String,String> params = new HashMap();
        return params;
    }

    @Override
    public int parseResponse(String responseString) {
        // A null or empty reply fails at once with 2, before any JSON parsing.
        if (TextUtils.isEmpty(responseString)) {
            return 2;
        }
        try {
            JSONObject allJson = new JSONObject(responseString);
            // The status must be exactly 200; optInt reads a missing status as 0, which also
            // fails.
            if (allJson.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }

            JSONObject dataJson = allJson.optJSONObject(StringDecoder.decode("", ""));
            if (dataJson == null) {
                return 2;
            }
            // Starts at -1 and holds the type of the entry read most recently.
            int type = -1;
            ItemListResult response = new ItemListResult();
            response.items = new ArrayList<>();
            JSONArray ItemListJson = dataJson.optJSONArray(StringDecoder.decode("", ""));
            // The loop stops at the first entry whose type is neither 1101 nor 1102, so later
            // entries are dropped even if they match; types 1101, 1102, 7, 1101 yield two items.
            for (int i = 0; i < ItemListJson.length(); i++) {
                JSONObject item = ItemListJson.getJSONObject(i);
                // The default of -1 sends an entry with no type to the break below.
                type = item.optInt(StringDecoder.decode("", ""), -1);

                if (type != 1101 && type != 1102) {
                    break;
                }
                PayloadModel data = new PayloadModel();
                data.title = item.optString(StringDecoder.decode("", ""));
                data.url = item.optString(StringDecoder.decode("", ""));
                data.cover = item.optString(StringDecoder.decode("", ""));
                data.summary = item.optString(StringDecoder.decode("", ""));
                data.count = item.optInt(StringDecoder.decode("", ""));
                data.label = item.optString(StringDecoder.decode("", ""));
                // The item's type is kept in duration, which is how callers tell 1101 items from
                // 1102 items.
                data.duration = type;
                response.items.add(data);
            }
            // A second array from the same data object is scanned by the same rules, and its items
            // are appended after the first array's.
            ItemListJson = dataJson.optJSONArray(StringDecoder.decode("", ""));
            for (int i = 0; i < ItemListJson.length(); i++) {
                JSONObject item = ItemListJson.getJSONObject(i);
                type = item.optInt(StringDecoder.decode("", ""), -1);

                if (type != 1101 && type != 1102) {
                    break;
                }
                PayloadModel data = new PayloadModel();
                data.title = item.optString(StringDecoder.decode("", ""));
                data.url = item.optString(StringDecoder.decode("", ""));
                data.cover = item.optString(StringDecoder.decode("", ""));
                data.summary = item.optString(StringDecoder.decode("", ""));
                data.count = item.optInt(StringDecoder.decode("", ""));
                data.label = item.optString(StringDecoder.decode("", ""));
                data.duration = type;
                response.items.add(data);


            }
            // body is set only after both arrays are read, so a JSONException partway through
            // leaves body untouched and returns 2.
            body = response;
            return 1;
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * Holds the parsed items in reply order.
     */
    public static class ItemListResult{
        public List<PayloadModel> items;
    }
}
