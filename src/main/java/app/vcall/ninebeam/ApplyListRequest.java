/*
 * Signed request for one page of the apply list. Limit and offset are sent as request parameters.
 * A requestType of 2 adds an extra query string. The response body is kept as a JSONObject for the
 * caller to read.
 */
package app.vcall.ninebeam;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;

import util.strings.StringDecoder;

import app.numfmt.ViewHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Request with limit and offset parameters; a non-empty response is kept as JSON.
public class ApplyListRequest extends ApiManager.BaseRequest {
    public int requestType;
    public int offset;
    public int limit;

    public ApplyListRequest(int requestType, int offset, int limit, Callback callback) {
        // needSign is set right after this, so every request of this kind is signed.
        super(true);
        this.requestType = requestType;
        this.offset = offset;
        this.limit = limit;
        this.listener = callback;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        String limitKey = StringDecoder.decode("", "");
        // Each number goes through VcallUtils.putIntEntry under its decoded key, with a fresh
        // StringBuilder on each call.
        VcallUtils.putIntEntry(new StringBuilder(), this.limit, "", params, limitKey);
        String offsetKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.offset, "", params, offsetKey);
        return params;
    }

    @Override
    public String getExtraParams() {
        // Only type 2 sends extra parameters; every other type returns null, so no extra query is
        // added.
        if (this.requestType == 2) {
            HashMap facts = new HashMap<>();
            facts.put(ViewHelper.putDefaultValue(facts, StringDecoder.decode("", ""), "", ""), StringDecoder.decode("", ""));
            return ChatUtils.buildQueryString(facts);
        }
        return null;
    }

    /**
     * Returns 1 when the response parses as JSON and is stored in body, and 2 when it is empty or
     * malformed, leaving body unchanged.
     */
    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            this.body = new JSONObject(response);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
