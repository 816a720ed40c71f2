/*
 * Builds and parses one remote check call for one identifier. The constructor stores the
 * identifier, a fixed type of 1 and the callback. getExtraParams turns these into a query string,
 * and parseResponse reads a status field from the JSON reply. parseResponse returns 1 only when
 * that status is 200. It returns 2 for an empty reply, a parse error or any other status, and
 * whenever the reply parses, body receives an empty CheckResult.
 */
package app.remote;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.net3.UserManager;

import app.vcall.ninebeam.VcallUtils;

import app.numfmt.ViewHelper;

import app.util2.ChatUtils;

import app.listener2.Callback;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRequest extends ApiManager.BaseRequest {
    public String identifier;
    public int type; // 固定为 1

    public CheckRequest(String identifier, Callback listener) {
        super(false);
        this.identifier = identifier;
        this.type = 1;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), identifier);
        String preToken = StringDecoder.decode("", "");
        // The string returned here is used as the map key for the type entry on the next line, so
        // this call must run first.
        String tokenKey = ViewHelper.putCountAndGetString(UserManager.instance, params, preToken, "", "");
        VcallUtils.putIntEntry(new StringBuilder(), type, "", params, tokenKey);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // TextUtils.isEmpty also covers a null response, so both are rejected before any JSON
        // parsing.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.decode("", ""));
            CheckResult checkResult = new CheckResult();
            int returnCode;
            // Example: a reply whose status field reads 404 gives 2, while 200 gives 1; the
            // CheckResult carries no data either way.
            if (code == 200) {
                returnCode = 1;
            } else {
                returnCode = 2;
            }
            this.body = checkResult;
            return returnCode;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class CheckResult {
    }
}
