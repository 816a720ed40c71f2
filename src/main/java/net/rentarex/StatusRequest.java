/*
 * Signed API request that sends the given status value as its only query parameter and reports
 * only whether the JSON reply's code is 200. parseResponse delegates to parseResult. It returns 1
 * for 200 and 2 for any other code, a missing code, or invalid JSON; no body is set.
 */
package net.rentarex;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusRequest extends ApiManager.BaseRequest {
    /**
     * Stored from the constructor and sent unchanged as the query value each time parameters are
     * built.
     */
    public String idx;

    public StatusRequest(String status, Callback listener) {
        super(true);
        this.idx = status;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), idx);
        return ChatUtils.buildQueryString(map);
    }

    public int parseResult(String str) {
        try {
            int errno = new JSONObject(str).optInt(StringDecoder.decode("", ""));
            if (errno == 200) {
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    /** BaseRequest's form of parseResult. */
    @Override
    public int parseResponse(String str) {
        return parseResult(str);
    }

    /** BaseRequest's form of getHeaders: the request's parameter map (none beyond its query). */
    @Override
    public Map<String, String> getParams() {
        return getHeaders();
    }
}
