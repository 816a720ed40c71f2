/*
 * Posts one payload parameter and turns the JSON reply into a list of StickerModel items. getUrl
 * returns the path built by getRequestBody, and getParams sends the payload under a single key.
 * parseResponse reads one array from the reply, filters it through parseItems and stores the list,
 * wrapped in ParsedItems, in body. It returns 1 when a list is produced and 2 for an empty reply,
 * invalid JSON, or a missing or empty array.
 */
package chat.message.helpers;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;
import sticker3.StickerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListRequest extends ApiManager.BaseRequest {
    public String payload;

    public ItemListRequest(String payload, Callback listener) {
        super(true);
        this.payload = payload;
        this.listener = listener;
    }

    public String getRequestBody() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    // the request's address: the path above
    @Override
    public String getUrl() {
        return getRequestBody();
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        // The payload is the only parameter sent.
        map.put(StringDecoder.decode("", ""), this.payload);
        return map;
    }

    @Override
    public int parseResponse(String data) {
        // A null or empty reply counts as failure without any parsing.
        if (TextUtils.isEmpty(data)) {
            return 2;
        }
        try {
            JSONArray array = new JSONObject(data).optJSONArray(StringDecoder.decode("", ""));
            ParsedItems items = new ParsedItems();
            items.items = parseItems(array);
            // A non-empty array whose entries are all filtered out still yields an empty list,
            // which counts as success.
            if (items.items != null) {
                this.body = items;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    public final ArrayList<StickerModel> parseItems(JSONArray jSONArray) {
        // Returning null here, rather than an empty list, is what makes parseResponse report
        // failure.
        if (jSONArray == null || jSONArray.length() <= 0) {
            return null;
        }
        ArrayList<StickerModel> arrayList = new ArrayList<>();
        arrayList.clear();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            StickerModel stickerModel = new StickerModel();
            stickerModel.id = optJSONObject.optString(StringDecoder.decode("", ""));
            stickerModel.name = optJSONObject.optString(StringDecoder.decode("", ""));
            stickerModel.setBitmapPath(optJSONObject.optString(StringDecoder.decode("", "")));
            stickerModel.url = optJSONObject.optString(StringDecoder.decode("", ""));
            // optInt falls back to 0 when the key is missing or not numeric.
            stickerModel.setAnchorLevel(optJSONObject.optInt(StringDecoder.decode("", ""), 0));
            stickerModel.type1 = StringDecoder.decode("", "");
            stickerModel.type = optJSONObject.optString(StringDecoder.decode("", ""));
            // Only entries with a non-empty id and a matching type string are kept; type1 is set
            // on every entry, kept or not.
            if (!TextUtils.isEmpty(stickerModel.id) && TextUtils.equals(stickerModel.type, StringDecoder.decode("", ""))) {
                arrayList.add(stickerModel);
            }
        }
        return arrayList;
    }

    public static class ParsedItems {
        public ArrayList<StickerModel> items;
    }
}
