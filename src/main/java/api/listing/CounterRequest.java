/*
 * Sends the anchor id and an integer type, converted to its decimal string, as the parameter map.
 * It reads four integers from the reply's inner object into a CounterResult kept in body. It
 * returns 1 when that inner object is present and 2 on an empty or unparseable reply.
 */
package api.listing;

import android.text.TextUtils;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The anchor's excitation counters of the given kind (its callers ask for 1 and 2): today, yesterday and the week. */
public class CounterRequest extends ApiManager.BaseRequest {

    public String anchorId;
    public int type;

    public CounterRequest(String anchorId, int type, Callback listener) {
        super(true);
        this.anchorId = anchorId;
        this.type = type;
        this.listener = listener;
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
        Map<String, String> map = new HashMap<>();
        map.put(KeyCombiner.combine("", ""), anchorId);
        // The int is sent as text, so type 2 becomes "2"; the map holds only strings.
        map.put(KeyCombiner.combine("", ""), String.valueOf(type));
        return map;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response).getJSONObject(KeyCombiner.combine("", ""));
            CounterResult result = new CounterResult();
            // Each counter is read with optInt, so an absent field yields 0 instead of failing the
            // parse. Only a missing wrapper object or an unparseable reply makes parseResponse
            // return 2.
            result.total = json.optInt(KeyCombiner.combine("", ""));
            result.today = json.optInt(KeyCombiner.combine("", ""));
            result.yesterday = json.optInt(KeyCombiner.combine("", ""));
            result.week = json.optInt(KeyCombiner.combine("", ""));
            this.body = result;
            return 1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 2;
    }

    public static class CounterResult {
        /** 1 when the counters are valid. */
        public int total;
        public int today;
        public int yesterday;
        public int week;
    }
}
