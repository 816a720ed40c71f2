/*
 * Describes a cached, signed search call with a keyword, page, fixed page size, status, optional
 * category and region, and a sort order. getExtraParams builds the query string from these fields,
 * and parseResponse accepts a reply only when its decoded status field equals 200.
 */
package app.country.data;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.format2.UiHelper;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest extends ApiManager.BaseRequest {

    public String keyword;
    public int page;
    public int pageSize;
    public int status;
    public int categoryId;
    public int regionId;
    public int sortOrder;

    public SearchRequest(int page2, String keyword2, int status2, int categoryId2, int regionId2, int sortOrder2, Callback callback) {
        super(true);
        page = page2;
        if (TextUtils.isEmpty(keyword2)) {
            // An empty or null keyword falls back to the current user's city.
            keyword = UserManager.instance.getUser().city;
        } else {
            keyword = keyword2;
        }
        // Page size is fixed at 30; callers cannot choose it.
        pageSize = 30;
        status = status2;
        categoryId = categoryId2;
        regionId = regionId2;
        sortOrder = sortOrder2;
        listener = callback;
        needSign = true;
        // useCache is set only here among the requests in this package.
        useCache = true;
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
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A reply that parses but carries another status, or none (read as 0), returns 2 and
            // leaves body unchanged.
            if (jSONObject.optInt(StringDecoder.decode("", "")) == 200) {
                body = jSONObject;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder();
        VcallUtils.putIntEntry(sb, pageSize, "", hashMap, StringDecoder.decode("", ""));
        StringBuilder sb2 = new StringBuilder();

        VcallUtils.putIntEntry(sb2, page, "", hashMap, StringDecoder.decode("", ""));
        hashMap.put(StringDecoder.decode("", ""), keyword);
        hashMap.put(StringDecoder.decode("", ""), String.valueOf(status));
        // Negative ids leave the parameter out, e.g. categoryId -1 sends no category while 0 is
        // sent as "0".
        if (categoryId >= 0) {
            hashMap.put(StringDecoder.decode("", ""), String.valueOf(categoryId));
        }
        if (regionId >= 0) {
            hashMap.put(StringDecoder.decode("", ""), String.valueOf(regionId));
        }
        String info1Key = StringDecoder.decode("", "");

        // Each helper returns a key that the next call consumes, so the order of these four calls
        // decides the keys written.
        String signKey = UiHelper.putAndBuild("", "", hashMap, info1Key, "", "");
        String signatureKey = UiHelper.putAndBuild("", "", hashMap, signKey, "", "");
        String platformKey = ViewHelper.putDefaultValue(hashMap, signatureKey, "", "");
        String versionKey = UiHelper.putAndBuild("", "", hashMap, platformKey, "", "");
        // sortOrder is stored under the key returned by the last helper in the chain, which
        // depends on every earlier result.
        hashMap.put(versionKey, String.valueOf(sortOrder));
        return ChatUtils.buildQueryString(hashMap);
    }
}
