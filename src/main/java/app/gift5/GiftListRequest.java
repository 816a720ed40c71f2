/*
 * Fetches a list of gift entries for the current user and a request type, sent as signed extra
 * query parameters. parseResponse turns a JSON reply with status 200 and a non-empty array into an
 * ArrayList of GiftEntry in body and returns 1. Every other outcome returns 2 and leaves body
 * untouched. Each entry holds a position, a quantity and an ExtraParams, whose values getValue
 * returns only for one matching type.
 */
package app.gift5;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftListRequest extends ApiManager.BaseRequest {
    public int requestType;

    public GiftListRequest(int i, Callback callback) {
        super(false);
        this.requestType = i;
        this.listener = callback;
        this.needSign = true;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String encodeBody() {
        return ViewHelper.appendDecoded(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        String key = StringDecoder.decode("", "");
        // requestType goes into the map through ViewHelper.putAppended under the first key, and
        // the user id is then added under its own key.
        ViewHelper.putAppended(new StringBuilder(), this.requestType, "", hashMap, key);
        hashMap.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject response = new JSONObject(str);
            if (response.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            JSONArray entries = response.optJSONArray(StringDecoder.decode("", ""));
            // An empty array counts as failure rather than as an empty list.
            if (entries == null || entries.length() <= 0) {
                return 2;
            }
            int length = entries.length();
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < length; i++) {
                JSONObject entryJson = entries.optJSONObject(i);
                // Elements that are not objects are skipped, so three elements with one null give
                // two entries. If none are objects, the call still returns 1 with an empty list.
                if (entryJson != null) {
                    GiftEntry giftEntry = new GiftEntry();
                    giftEntry.position = entryJson.optInt(StringDecoder.decode("", ""));
                    giftEntry.quantity = entryJson.optInt(StringDecoder.decode("", ""));
                    JSONObject extrasJson = entryJson.optJSONObject(StringDecoder.decode("", ""));
                    if (extrasJson != null) {
                        ExtraParams extraParams = giftEntry.extras;
                        extraParams.type = extrasJson.optString(StringDecoder.decode("", ""));
                        JSONObject valuesJson = extrasJson.optJSONObject(StringDecoder.decode("", ""));
                        if (valuesJson != null) {
                            Iterator<String> keys = valuesJson.keys();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                // Each value is read with optString, so numbers and booleans are
                                // stored in their string form.
                                extraParams.values.put(next, valuesJson.optString(next, ""));
                            }
                        }
                    }
                    arrayList.add(giftEntry);
                }
            }
            this.body = arrayList;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * Typed key-value extras for one entry; the map starts empty and parseResponse fills it in
     * place.
     */
    public static class ExtraParams {
        public static final String defaultType = StringDecoder.decode("", "");
        public String type = "";
        public Map<String, String> values = new HashMap();

        @Nullable
        public String getValue(String str) {
            // With a different type the answer is an empty string, while a matching type with a
            // missing key gives null.
            if (defaultType.equals(this.type)) {
                return this.values.get(str);
            }
            return "";
        }
    }

    public static class GiftEntry {
        public ExtraParams extras = new ExtraParams();
        public int position;
        public int quantity;
    }
}
