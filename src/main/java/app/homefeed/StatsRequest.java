/*
 * Builds a request that reports three integers (source type, id and index) together with the
 * region from CountryResolver and one fixed decoded value. The constructor stores the values and
 * the callback. getParams turns them into string parameters each time it is called. parseResponse
 * returns 2 for an empty response and leaves body unchanged. A response that parses as JSON is
 * stored in body and returns 1.
 */
package app.homefeed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.listener2.Callback;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.core2.CountryResolver;
import app.net3.ApiManager;

/**
 * Request sending three numeric values and the region; keeps the response as JSON.
 */
public class StatsRequest extends ApiManager.BaseRequest {
    public int sourceType;
    public int sourceId;
    public int sourceIndex;

    public StatsRequest(int type, int itemId, int index, Callback callback) {
        super(false);
        this.sourceType = type;
        this.sourceId = itemId;
        this.sourceIndex = index;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        String typeKey = StringDecoder.decode("", "");
        // Each integer goes through VcallUtils.putIntEntry under its own decoded key, with a fresh
        // StringBuilder for each call.
        VcallUtils.putIntEntry(new StringBuilder(), sourceType, "", params, typeKey);
        String idKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), sourceId, "", params, idKey);
        String indexKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), sourceIndex, "", params, indexKey);
        // The region is read each time the parameters are built, not when the request is created.
        params.put(StringDecoder.decode("", ""), CountryResolver.getRegion());
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject resp = new JSONObject(response);
            body = resp;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
