/*
 * API request, flagged needSign, for a top-contribution list that adds no query parameters of its
 * own. parseResponse checks the status code and reads two string fields from each array element
 * into a KeyValue. It stores the list in a ContributeResult as body, returning 1 on success and 2
 * otherwise.
 */
package app.rank.request;

import android.text.TextUtils;

import app.config2.KeyValue;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.listener2.Callback;

public class TopContributeRequest extends ApiManager.BaseRequest {

    public static class ContributeResult {
        public List<KeyValue> items;
    }

    public TopContributeRequest(Callback cb) {
        super(true);
        this.needSign = true;
        this.listener = cb;
    }

    @Override
    public String buildUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public String getExtraParams() {
        // An empty map still goes through buildQueryString, so the extra-parameter string is built
        // the same way as in the other requests.
        return ChatUtils.buildQueryString(new HashMap<String, String>());
    }

    @Override
    public Map<String, String> getParams() { return null; }

    /**
     * Returns 2 for an empty body, a code other than 200, a missing data object or array, or a
     * parse error. Otherwise it returns 1, even when no element survives.
     */
    @Override
    public int parseResponse(String res) {
        if (TextUtils.isEmpty(res)) return 2;
        try {
            JSONObject root = new JSONObject(res);
            int code = root.optInt(StringDecoder.decode("", ""));
            if (code != 200) return 2;

            JSONObject data = root.optJSONObject(StringDecoder.decode("", ""));
            if (data == null) return 2;

            List<KeyValue> items = new ArrayList<>();
            JSONArray arr = data.getJSONArray(StringDecoder.decode("", ""));

            int i = 0;
            while (true) {
                if (i >= arr.length()) break;
                JSONObject obj = arr.optJSONObject(i);
                KeyValue kv = null;
                // An element that is not an object, or lacks either string field, is skipped
                // instead of failing the whole list. For example, four elements with one missing a
                // field yield three KeyValues.
                if (obj != null) {
                    try {
                        kv = new KeyValue();
                        kv.key = obj.getString(StringDecoder.decode("", ""));
                        kv.value = obj.getString(StringDecoder.decode("", ""));
                    } catch (Exception e) {
                        kv = null;
                    }
                }
                if (kv != null) {
                    items.add(kv);
                }
                i++;
            }

            ContributeResult result = new ContributeResult();
            result.items = items;
            this.body = result;
            return 1;

        } catch (Exception e) {
            return 2;
        }
    }
}
