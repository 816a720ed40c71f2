/*
 * Describes a paged list call that sends only a page number and page size as query parameters and
 * keeps the parsed JSON reply in body. Unlike the two search requests here, it sets no needSign
 * flag and adds no fixed entries.
 */
package app.country.data;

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

public class PagedListRequest extends ApiManager.BaseRequest {

    public int page;
    public int pageSize;

    public PagedListRequest(int page2, int pageSize2, Callback callback) {
        super(true);
        page = page2;
        pageSize = pageSize2;
        listener = callback;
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
        StringBuilder sb = new StringBuilder();
        // pageSize and page are each added through VcallUtils.putIntEntry under their own decoded
        // key.
        VcallUtils.putIntEntry(sb, pageSize, "", hashMap, StringDecoder.decode("", ""));
        StringBuilder sb2 = new StringBuilder();

        VcallUtils.putIntEntry(sb2, page, "", hashMap, StringDecoder.decode("", ""));

        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String str) {
        // Any non-empty reply that parses as a JSON object is accepted with no status check; an
        // empty or unparsable reply yields 2.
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
