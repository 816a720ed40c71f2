/*
 * Signed API request for one page. It carries a page index and size, sends them as query-string
 * parameters, and parses a non-empty response into the JSONObject stored in body.
 */
package app.home.ui;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PagedRequest extends ApiManager.BaseRequest {

    public int pageIndex;
    public int pageSize;

    public PagedRequest(int page, int size, Callback callback) {
        super(true);
        this.pageIndex = page;
        this.pageSize = size;
        needSign = true;
        needSign = true;
        listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        // The two parameter names are decoded at call time; the values are the page index and size
        // as decimal strings, joined into one string by ChatUtils.
        HashMap<String, String> params = new HashMap();
        params.put(StringDecoder.decode("", ""), String.valueOf(pageIndex));
        params.put(StringDecoder.decode("", ""), String.valueOf(pageSize));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        // Returns 1 once body holds the parsed JSON; an empty or unparsable response returns 2 and
        // leaves body unchanged.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            body = new JSONObject(response);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null; the page parameters come only from getExtraParams.
        return null;
    }
}
