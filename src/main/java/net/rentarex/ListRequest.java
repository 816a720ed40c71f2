/*
 * Signed API request that sends the current user's id as a query parameter and parses a JSON reply
 * into a list of CoverInfo items. The overrides getUrl, getExtraParams, parseResponse and
 * getParams supply ApiManager.BaseRequest's hooks. parseResponse delegates to parseResult, which
 * stores the list in body and returns 1 when the reply code is 200. Any other code, or unparseable
 * text, returns 2.
 */
package net.rentarex;

import app.listener2.Callback;
import cover.CoverInfo;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListRequest extends ApiManager.BaseRequest {
    public ListRequest(Callback listener) {
        super(true);
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap map = new HashMap<>();
        // The user id is read from UserManager when the parameters are built, not when the request
        // is constructed.
        map.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(map);
    }

    public int parseResult(String str) {
        try {
            List<CoverInfo> list = new ArrayList<>();
            JSONObject obj = new JSONObject(str);
            // optInt yields 0 when the code field is missing or not numeric, so such replies fall
            // through to 2.
            int code = obj.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                JSONArray array = obj.optJSONArray(StringDecoder.decode("", ""));
                // A missing array still counts as success: body is left untouched and 1 is
                // returned.
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // Elements that are not objects reach CoverInfo.parse as null from
                        // optJSONObject.
                        CoverInfo info = CoverInfo.parse(array.optJSONObject(i));
                        list.add(info);
                    }
                    this.body = list;
                }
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
