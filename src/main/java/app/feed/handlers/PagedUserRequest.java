package app.feed.handlers;

import android.text.TextUtils;

import app.listener2.JsonCallback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the home video list for a category (the gender code), fresh on a refresh. */
public class PagedUserRequest extends ApiManager.BaseRequest {

    public boolean refresh;
    public int page;
    public int pageSize;
    public String categoryKey;

    public PagedUserRequest(boolean refresh, int page, int pageSize, String categoryKey, JsonCallback callback) {
        super(true);
        this.refresh = refresh;
        this.page = page;
        this.pageSize = pageSize;
        this.categoryKey = categoryKey;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        VcallUtils.putIntEntry(new StringBuilder(), page, "", hashMap, StringDecoder.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), pageSize, "", hashMap, StringDecoder.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), refresh ? 1 : 0, "", hashMap, StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(categoryKey)) {
            hashMap.put(StringDecoder.decode("", ""), categoryKey);
        }
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            body = new JSONObject(str);
            return 1;
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return 2;
        }
    }
}
