/*
 * Builds a batch query for a list of keys and turns the server's JSON reply into a map from each
 * key to a string. It is constructed with a callback, the key list, an integer type and a flag.
 * getExtraParams supplies every parameter as a query string, since getParams returns null.
 * parseResponse stores its result in body and returns 1 for success or 2 for failure. A reply
 * whose status matches one decoded value carries an integer in body instead of a map.
 */
package app.feed.handlers;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

public class BatchRequest extends ApiManager.BaseRequest {
    /**
     * Sent as an integer entry in the query string.
     */
    public final int type;
    public final List<String> keys;
    /**
     * Picks one of two decoded values for a single query entry.
     */
    public final boolean withTag;

    public BatchRequest(Callback callback, List<String> keys, int type, boolean withTag) {
        super(true);
        this.keys = keys;
        this.type = type;
        this.withTag = withTag;
        this.listener = callback;
        enabled = true;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> list2 = new HashMap<>();

        list2.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        String str = null;
        // Joins the keys into one string. Every key but the last goes through
        // appendStringsAndSuffix with two more arguments, and the last key is appended with
        // nothing after it. A one-key list gives that key alone, and a null or empty list leaves
        // str null.
        if (keys != null && keys.size() > 0) {
            for (int i = 0; i < keys.size(); i++) {
                if (i == keys.size() - 1) {
                    // str is null only on the first pass, so this branch is taken only when the
                    // list has a single key.
                    if (str == null) {
                        str = keys.get(i);
                    } else {
                        str = TextHelper.newBuilder(str).append(keys.get(i)).toString();
                    }
                } else if (str == null) {
                    str = ChatHelper.appendStringsAndSuffix(new StringBuilder(), keys.get(i), "", "");
                } else {
                    str = ChatHelper.appendStringsAndSuffix(TextHelper.newBuilder(str), keys.get(i), "", "");
                }
            }
        }

        // str is still null here when keys was null or empty.
        list2.put(StringDecoder.decode("", ""), str);
        VcallUtils.putIntEntry(new StringBuilder(), type, "", list2, StringDecoder.decode("", ""));
        // withTag chooses which of the two decoded strings this entry carries.
        list2.put(StringDecoder.decode("", ""), StringDecoder.decode(withTag ? "" : "", ""));
        return ChatUtils.buildQueryString(list2);
    }

    @Override
    public int parseResponse(String str) {

        // A null or empty reply counts as failure.
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(str);
            String status = json.optString(StringDecoder.decode("", ""));
            // A matching status ends parsing at once: body becomes an integer read from the reply,
            // not a map, and the result is success.
            if (StringDecoder.decode("", "").equals(status)) {
                body = json.optInt(StringDecoder.decode("", ""));
                return 1;
            }

            // Without this nested object the reply fails before any map is built.
            JSONObject jsonObject = json.optJSONObject(StringDecoder.decode("", ""));
            if (jsonObject == null) {
                return 2;
            }
            Map<String, String> stringMap = new HashMap<>();
            // json2 and l2 both come from the nested object checked above. json2 holds one value
            // per key, and l2 is a single string used as a fallback for any key.
            JSONObject json2 = json.optJSONObject(StringDecoder.decode("", "")).optJSONObject(StringDecoder.decode("", ""));
            String l2 = json.optJSONObject(StringDecoder.decode("", "")).optString(StringDecoder.decode("", ""));
            // With no keys to look up, the reply fails even if it carried data.
            if (keys == null || keys.size() == 0) {
                return 2;
            }

            // With neither per-key values nor a fallback, body gets the empty map and the result
            // is failure.
            if (json2 == null && TextUtils.isEmpty(l2)) {
                body = stringMap;
                return 2;
            }

            // Only the shared string exists, so every key maps to it. For example, keys [a, b]
            // with l2 "x" give {a=x, b=x}.
            if (json2 == null && !TextUtils.isEmpty(l2)) {
                for (int i3 = 0; i3 < keys.size(); i3++) {
                    stringMap.put(keys.get(i3), l2);
                }
                body = stringMap;
                return 1;
            }
            // A key's own value wins. A key whose value is missing or empty falls back to l2, and
            // if l2 is empty as well the key is left out of the map.
            for (int i2 = 0; i2 < keys.size(); i2++) {
                String optString = json2.optString(keys.get(i2));
                if (!TextUtils.isEmpty(optString)) {
                    stringMap.put(keys.get(i2), optString);
                } else if (!TextUtils.isEmpty(l2)) {
                    stringMap.put(keys.get(i2), l2);
                }
            }
            body = stringMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
