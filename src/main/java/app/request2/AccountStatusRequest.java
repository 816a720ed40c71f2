/*
 * Builds a signed request that sends one account value as a query string and turns the reply into
 * a result number without keeping any reply body. The listener passed in is stored as given, and
 * no fallback is put in its place when it is null.
 */
package app.request2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountStatusRequest extends ApiManager.BaseRequest {
    public String account;

    public AccountStatusRequest(String account, Callback listener) {
        super(false);
        this.account = account;
        this.listener = listener;
        needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), this.account);
        return ChatUtils.buildQueryString(map);
    }

    /**
     * Maps the reply to a result code. An empty body or bad JSON gives 2, a status field of 404
     * gives 4, any other value besides 200 gives 2, and 200 gives 1. The 404 test runs first, so
     * that value is kept apart from the general failure result.
     */
    @Override
    public int parseResponse(String body) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(body)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 404) {
                return 4;
            }
            if (jsonObject.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /** BaseRequest's form of getHeaders: the request's parameter map (none beyond its query). */
    @Override
    public Map<String, String> getParams() {
        return getHeaders();
    }
}
