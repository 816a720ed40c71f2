/*
 * Describes a paged request for ApiManager. The path comes from VcallUtils.buildPath. getParams
 * sends the user id from UserManager, a page entry only for positive pages, and one fixed decoded
 * parameter. parseResponse stores the parsed JSON in body.
 */
package app.feed.handlers;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.listener2.Callback;

import app.net3.ApiManager;

import app.net3.UserManager;

import app.format2.UiHelper;

import app.numfmt.ViewHelper;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

public class PageRequest extends ApiManager.BaseRequest {
    public int page;

    public PageRequest(int page, Callback callback) {
        super(true);
        this.listener = callback;
        this.page = page;
    }

    @Override
    public String getPath() {
        return getApiPath();
    }

    public String getApiPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(UiHelper.buildKey("", "", params, StringDecoder.decode("",""), "", ""),
                UserManager.instance.getUserId());
        // A page of 0 or below adds no page entry. Page 3, for example, adds the value 3 under the
        // decoded key.
        if (page > 0) {
        	String key = StringDecoder.decode("","");
        	VcallUtils.putIntEntry(new StringBuilder(), page, "", params, key);
        }
        params.put(ViewHelper.buildKey(params, StringDecoder.decode("",""), "", ""),
                StringDecoder.decode("",""));
        return params;
    }

    @Override
    public int parseResponse(String response) {
        // A null or empty response returns 2. Any other text returns 1, and body is set only when
        // that text parses as a JSON object.
        if (TextUtils.isEmpty(response)) return 2;
        try {
            body = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
