/*
 * Describes a signed search call that sends a keyword, type, start offset, page limit and region
 * id as query parameters and keeps the parsed JSON reply in body. The constructor fills the
 * fields, getExtraParams turns them into a query string, and parseResponse reports 1 for a parsed
 * body or 2 otherwise.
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

public class CountrySearchRequest extends ApiManager.BaseRequest {

    public String keyword;
    public int type;
    public int start;
    public int limit;
    public int regionId;

    public CountrySearchRequest(int type2, String keyword2, int start2, int limit2, int regionId2, Callback callback) {
        super(true);
        type = type2;
        // An empty or null keyword falls back to the current user's city.
        if (TextUtils.isEmpty(keyword2)) {
            keyword = UserManager.instance.getUser().city;
        } else {
            keyword = keyword2;
        }
        start = start2;
        limit = limit2;
        regionId = regionId2;
        listener = callback;
        needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null; the fields are sent only through getExtraParams below.
        return null;
    }

    @Override
    public int parseResponse(String str) {
        // Empty replies and text that does not parse as a JSON object both yield 2; body is
        // replaced only on success.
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

    @Override
    public String getExtraParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        String info1Key = StringDecoder.decode("", "");

        // The decoded key and the helper results chain together, each helper call taking the map
        // and returning a key used by the next step.
        String info2 = UiHelper.putAndBuild("", "", hashMap, info1Key, "", "");
        VcallUtils.putIntEntry(sb, type, "", hashMap, info2);
        hashMap.put(StringDecoder.decode("", ""), keyword);
        // Numbers are added as decimal strings, e.g. start 20 becomes "20" and regionId 0 becomes
        // "0".
        hashMap.put(StringDecoder.decode("", ""), String.valueOf(start));
        hashMap.put(StringDecoder.decode("", ""), String.valueOf(limit));
        hashMap.put(StringDecoder.decode("", ""), String.valueOf(regionId));

        String info3 = UiHelper.putAndBuild("", "", hashMap, StringDecoder.decode("", ""), "", "");
        String info4 = UiHelper.putAndBuild("", "", hashMap, info3, "", "");
        String sign2 = ViewHelper.putDefaultValue(hashMap, info4, "", "");

        // The key returned by ViewHelper.putDefaultValue gets a decoded value before the whole map
        // is serialised by ChatUtils.buildQueryString.
        hashMap.put(sign2, StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(hashMap);
    }
}
