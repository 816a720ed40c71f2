/*
 * Requests a list for a session and turns the reply into Product entries. getParams sends the
 * session id plus a fixed value. parseResponse returns 1 after storing a ListResponse in body, or
 * 2 on failure.
 */
package app.gift3;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chat.model.ItemInfo;
import app.chat.model.Product;
import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;
import app.net3.ApiManager;

public class ListRequest extends ApiManager.BaseRequest {
    public String sessionId;

    public ListRequest(String sessionId, Callback callback) {
        super(false);
        this.sessionId = sessionId;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), sessionId);
        map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return map;
    }

    @Override
    public int parseResponse(String response) {
        // Null or empty text returns 2 without touching body.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            ListResponse listResponse = new ListResponse();
            listResponse.items = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            // The payload sits as JSON text inside a string field of the outer object, so it is
            // parsed a second time.
            JSONObject jsonObjects = new JSONObject(jsonObject.getString(StringDecoder.decode("", "")));
            jsonObjects.optInt(StringDecoder.decode("", ""), 0);
            jsonObjects.optString(StringDecoder.decode("", ""));
            jsonObjects.optString(StringDecoder.decode("", ""));
            // getJSONArray throws when the field is missing or is not an array, which reaches the
            // catch and returns 2.
            JSONArray jsonArray = jsonObjects.getJSONArray(StringDecoder.decode("", ""));
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Product product = Product.fromJson(jsonArray.getJSONObject(i));
                    listResponse.items.add(product);
                }
            }
            // body is assigned only after every element converts, so a failure partway through
            // leaves body unchanged.
            this.body = listResponse;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getExtraParams() {
        return null;
    }


    public static class ListResponse {
        public ArrayList<ItemInfo> items;
    }

}
