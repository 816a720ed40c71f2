/*
 * API request, flagged needSign, for one page of a ranked list, parsed into
 * RankListRequest.RankListResult. The base request asks buildUrl for the path and getExtraParams
 * for the query. parseResponse then checks the status code, turns each array element into a
 * ConfigEntry and stores the list with the next-page cursor in body. It differs from
 * RankListRequest only in dropping the cursor when a page yields no entries.
 */
package app.rank.request;

import android.text.TextUtils;

import app.config2.ConfigEntry;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.listener2.Callback;

public class PagedRankRequest extends ApiManager.BaseRequest {
    public String filter;
    public String query;

    /**
     * The path argument becomes the query value and type becomes the optional filter.
     */
    public PagedRankRequest(String path, String type, Callback cb) {
        super(true);
        this.needSign = true;
        this.listener = cb;
        this.query = path;
        this.filter = type;
    }

    @Override
    public String buildUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> m = new HashMap<>();
        m.put(StringDecoder.decode("", ""), query);
        // A null or empty filter is left out of the query rather than sent blank.
        if (!TextUtils.isEmpty(filter)) {
            m.put(StringDecoder.decode("", ""), filter);
        }
        return ChatUtils.buildQueryString(m);
    }

    @Override
    public Map<String, String> getParams() { return null; }

    /**
     * Returns 1 on success, and only then sets body. It returns 2 for an empty body, a code other
     * than 200, a missing data object, a missing array or any exception thrown while parsing.
     */
    @Override
    public int parseResponse(String res) {
        if (TextUtils.isEmpty(res)) return 2;
        try {
            JSONObject root = new JSONObject(res);
            int code = root.optInt(StringDecoder.decode("", ""));
            if (code != 200) return 2;

            JSONObject data = root.optJSONObject(StringDecoder.decode("", ""));
            if (data == null) return 2;

            List<ConfigEntry> list = new ArrayList<>();
            JSONArray arr = data.getJSONArray(StringDecoder.decode("", ""));
            int len = arr.length();

            int i = 0;
            while (i < len) {
                JSONObject obj = arr.optJSONObject(i);
                // Elements for which fromJson returns null are skipped, so a three-element array
                // with one rejected element gives two items.
                ConfigEntry entry = ConfigEntry.fromJson(obj);
                if (entry != null) {
                    list.add(entry);
                }
                i++;
            }

            String cursor = data.optString(StringDecoder.decode("", ""));
            // an empty page carries no cursor
            String outCursor;
            // This checks parsed entries, not the array length, so a page whose elements are all
            // rejected also gets a null cursor.
            if (list.size() == 0) {
                outCursor = null;
            } else {
                outCursor = cursor;
            }

            RankListRequest.RankListResult result = new RankListRequest.RankListResult();
            result.items = list;
            result.cursor = outCursor;
            this.body = result;
            return 1;

        } catch (Exception e) {
            return 2;
        }
    }
}
