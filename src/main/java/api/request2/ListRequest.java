/*
 * Fetches NamedItem entries for a code without signing. parseResponse checks for code 200 and a
 * data object. It then stores an android.util.Pair whose first element is an integer read from
 * data and whose second is the parsed list.
 */
package api.request2;

import android.text.TextUtils;
import android.util.Pair;

import app.follow.entity.NamedItem;
import app.common.util.StringHelper;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListRequest extends ApiManager.BaseRequest {
    public String code;
    public ListRequest(String pArg,Callback pCallback) {
        super(false);
        this.code=pArg;
        listener = pCallback;
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        return UiHelper.buildUrl(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringHelper.convert("", ""), code);
        return ChatUtils.buildQueryString(params);
    }
    @Override
    public int parseResponse(String json) {
        if(TextUtils.isEmpty(json)) return 2;
        try {
            JSONObject result = new JSONObject(json);
            JSONObject data = result.optJSONObject(StringHelper.convert("", ""));
            int code = result.optInt(StringHelper.convert("", ""));
            if(code!=200||data==null) return 2;
            JSONArray items = data.optJSONArray(StringHelper.convert("", ""));
            // optInt yields 0 when the field is missing or not numeric, so an absent value reads
            // the same as 0. The int is boxed to fill the Pair's Integer slot.
            Integer hasMore = data.optInt(StringHelper.convert("", ""));
            List<NamedItem> list = NamedItem.parseList(items);
            // Consumers receive body untyped and must cast it back to Pair<Integer,
            // List<NamedItem>>.
            this.body=new Pair<Integer,List<NamedItem>>(hasMore,list);
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        return 1;
    }
}
