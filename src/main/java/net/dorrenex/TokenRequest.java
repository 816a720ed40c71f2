/*
 * Sends a paged keyword search and keeps the raw JSON reply as the body. The parameters carry page
 * number and size, keyword, type, user id and a fixed entry, with one extra fixed entry when mode
 * is 1.
 */
package net.dorrenex;

import android.text.TextUtils;

import app.bridge3.AppBridge;
import app.listener2.Callback;
import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest extends ApiManager.BaseRequest {
    public int pageNo;
    public int pageSize;
    public String keyword;
    /**
     * Default type, replaced by whatever the constructor receives, null included.
     */
    public String type = util.strings.StringDecoder.decode("", "");
    public int mode;

    /**
     * pageNo, pageSize, keyword, type and mode are read back by getParams, and listener receives
     * the result.
     */
    public TokenRequest(boolean toastError, int pageNo, int pageSize, String keyword, String type, Callback listener, int mode) {
        super(true);
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.type = type;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        VcallUtils.putIntEntry(new StringBuilder(), pageNo, "", params, util.strings.StringDecoder.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), pageSize, "", params, util.strings.StringDecoder.decode("", ""));
        // keyword and type go in as given, so a null value becomes a null entry in the HashMap.
        params.put(util.strings.StringDecoder.decode("", ""), keyword);
        params.put(util.strings.StringDecoder.decode("", ""), type);
        params.put(util.strings.StringDecoder.decode("", ""), AppBridge.getUserId());
        params.put(util.strings.StringDecoder.decode("", ""), util.strings.StringDecoder.decode("", ""));
        if (mode == 1) {
            params.put(util.strings.StringDecoder.decode("", ""), util.strings.StringDecoder.decode("", ""));
        }
        return params;
    }

    @Override
    public String getExtraParams() {
        util.strings.StringDecoder.decode("", "");
        util.strings.StringDecoder.decode("", "");
        util.strings.StringDecoder.decode("", "");
        util.strings.StringDecoder.decode("", "");
        return null;
    }

    /**
     * A null or empty body returns 2. Otherwise the result is 1: for text that is not valid JSON,
     * the exception is printed and body is not assigned.
     */
    @Override
    public int parseResponse(String responseBody) {
        if (TextUtils.isEmpty(responseBody)) {
            return 2;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseBody);
            this.body = jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
