/*
 * A request with no query parameters that parses a JSON object response, pulls one array out of it
 * and turns each element into a FilterItem. parseResponse stores the list in body only when the
 * array had at least one element. It reports 2 for an empty response string and 1 otherwise,
 * including when the JSON is malformed.
 */
package json;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.listener2.Callback;

import util.strings.StringDecoder;

import app.vcall.ninebeam.VcallUtils;

import gl.filter.FilterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrayParser extends ApiManager.BaseRequest {
    public ArrayParser(final Callback listener) {
        super(true);
        this.listener = listener;
    }

    @Override
    public int parseResponse(final String str) {
        boolean b = false;
        if (TextUtils.isEmpty(str)) {
            // Null or empty text returns 2 without touching body.
            return 2;
        }
        try {
            final JSONArray optJSONArray = new JSONObject(str).optJSONArray(StringDecoder.decode("", ""));
            final ResultHolder body = new ResultHolder();
            body.items = this.parseItems(optJSONArray);
            if (body.items != null) {
                b = true;
            }
            // With a missing or empty array, parseItems returns null and body keeps whatever it
            // held before.
            if (b) {
                this.body = body;
            }
            return 1;
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            // Malformed JSON is logged and still reports 1, so the code alone does not tell it
            // apart from a parsed response.
            return 1;
        }
    }

    public final ArrayList<FilterItem> parseItems(final JSONArray optJSONArray) {
        ArrayList<FilterItem> items;
        // Returns null, not an empty list, for a missing or empty array; an array of two objects
        // gives two items in array order.
        if (optJSONArray == null || optJSONArray.length() <= 0) {
            items = null;
        } else {
            items = new ArrayList<>();
            items.clear();
            for (int i = 0; i < optJSONArray.length(); ++i) {
                // Each element must be a JSON object, since optJSONObject yields null otherwise.
                final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                final FilterItem filterItem = new FilterItem();
                final String optString = optJSONObject.optString(StringDecoder.decode("", ""));
                final int optInt = optJSONObject.optInt(StringDecoder.decode("", ""));
                final String optString2 = twitter4j.c_2.f("", "", optJSONObject, "", "");
                final String optString3 = optJSONObject.optString(StringDecoder.decode("", ""));
                final int order = optJSONObject.optInt(StringDecoder.decode("", ""));
                filterItem.label = optString;
                filterItem.count = optInt;
                filterItem.key = optString2;
                filterItem.path = optString3;
                filterItem.order = order;
                // Every item starts with index -1, while order comes from the response.
                filterItem.index = -1;
                items.add(filterItem);
            }
        }
        return items;
    }

    @Override
    public Map<String, String> getParams() {
        // An empty map, so the request carries no parameters.
        return new HashMap<>();
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    public static class ResultHolder
    {
        public ArrayList<FilterItem> items;
    }
}
