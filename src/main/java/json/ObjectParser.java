/*
 * Requests stickers for the current user, whose id is sent as an extra query string, and parses
 * the response array into StickerModel objects, keeping only those with both an id and a url.
 * parseResponse returns 2 for empty text and 1 otherwise, even on malformed JSON. body is replaced
 * only when parseItems gives a non-null list.
 */
package json;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.net3.UserManager;

import app.listener2.Callback;

import util.strings.StringDecoder;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import sticker3.StickerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectParser extends ApiManager.BaseRequest {
    public ObjectParser(final Callback listener) {
        super(true);
        this.listener = listener;
    }

    @Override
    public Map<String, String> getParams() {
        // No parameter map; the user id travels in getExtraParams instead.
        return null;
    }

    @Override
    public String getExtraParams() {
        // The id is read from UserManager.instance on each call, so it reflects the user signed in
        // when the request is built.
        return ChatUtils.buildQueryString(new HashMap<String, String>() {{
            put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        }});
    }

    @Override
    public String getPath() {
        final StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public int parseResponse(final String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            final JSONArray optJSONArray = new JSONObject(str).optJSONArray(StringDecoder.decode("", ""));
            final ResultHolder body = new ResultHolder();
            body.items = this.parseItems(optJSONArray);
            // The list can be non-null yet empty: three entries that all lack a url still replace
            // body with an empty list.
            final boolean b = body.items != null;
            if (b) {
                this.body = body;
            }
            return 1;
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            return 1;
        }
    }

    public final ArrayList<StickerModel> parseItems(final JSONArray optJSONArray) {
        ArrayList<StickerModel> items;
        // A missing or empty array yields null, which leaves body unchanged in parseResponse.
        if (optJSONArray == null || optJSONArray.length() <= 0) {
            items = null;
        } else {
            items = new ArrayList<>();
            items.clear();
            for (int i = 0; i < optJSONArray.length(); ++i) {
                final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                final StickerModel stickerModel = new StickerModel();
                stickerModel.id = optJSONObject.optString(StringDecoder.decode("", ""));
                stickerModel.name = optJSONObject.optString(StringDecoder.decode("", ""));
                stickerModel.setBitmapPath(optJSONObject.optString(StringDecoder.decode("", "")));
                stickerModel.url = optJSONObject.optString(StringDecoder.decode("", ""));
                // optInt with fallback 0 gives 0 when the key is absent or not numeric.
                stickerModel.setAnchorLevel(optJSONObject.optInt(StringDecoder.decode("", ""), 0));
                stickerModel.type = optJSONObject.optString(StringDecoder.decode("", ""));
                // Entries without an id or url are skipped.
                if (!TextUtils.isEmpty(stickerModel.id) && !TextUtils.isEmpty(stickerModel.url)) {
                    items.add(stickerModel);
                }
            }
        }
        return items;
    }

    public static class ResultHolder
    {
        public ArrayList<StickerModel> items;
    }
}
