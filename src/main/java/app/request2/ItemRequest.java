/*
 * Sends an item id as a signed query string. On a 200 reply it passes the data object to
 * ItemList.parse and stores the result in body. parseResponse returns 4 for status 404, and 2 for
 * other non-200 codes, empty text or malformed JSON. The listener is stored without a fallback for
 * null.
 */
package app.request2;

import android.text.TextUtils;

import app.text.KeyDecoder;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.userlist2.ItemList;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRequest extends BaseRequest {
    public String itemId;

    public ItemRequest(String itemId, Callback callback) {
        super(false);
        this.itemId = itemId;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        // The single entry is keyed by a name from KeyDecoder, not StringDecoder, and the map
        // becomes the query string.
        hashMap.put(KeyDecoder.decode("", ""), this.itemId);
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            // 404 is tested first so that it maps to 4 instead of the generic 2.
            if (json.optInt(KeyDecoder.decode("", "")) == 404) {
                return 4;
            }
            if (json.optInt(KeyDecoder.decode("", "")) != 200) {
                return 2;
            }
            // optJSONObject gives null when data is absent, and that null is passed directly to
            // ItemList.parse.
            this.body = ItemList.parse(json.optJSONObject(KeyDecoder.decode("", "")));
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
