/*
 * Fetches HistoryItem entries for a code without signing, sending the code plus two fixed decoded
 * parameters. parseResponse requires code 200 and a data object. It then hands the array inside
 * data to HistoryItem.parseList and stores the list as body.
 */
package api.request2;

import android.text.TextUtils;

import app.follow.entity.HistoryItem;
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

public class ItemListRequest extends ApiManager.BaseRequest {
    public String code;
    public ItemListRequest(String pArg, Callback pCallback) {
        // Passes false to the base constructor and never sets needSign, unlike the requests that
        // pass true.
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
        params.put(StringHelper.convert("", ""), StringHelper.convert("", ""));
        params.put(StringHelper.convert("", ""), StringHelper.convert("", ""));
        return ChatUtils.buildQueryString(params);
    }
    @Override
    public int parseResponse(String json) {
        if(TextUtils.isEmpty(json)) return 2;
        try {
            JSONObject result = new JSONObject(json);
            JSONObject data = result.optJSONObject(StringHelper.convert("", ""));
            int code = result.optInt(StringHelper.convert("", ""));
            // Both conditions return 2: a code-200 reply without data fails the same way as any
            // other code.
            if(code!=200||data==null) return 2;
            // The array itself may be absent; optJSONArray then yields null, and that null goes
            // straight into HistoryItem.parseList.
            JSONArray items = data.optJSONArray(StringHelper.convert("", ""));
            List<HistoryItem> list = HistoryItem.parseList(items);
            this.body=list;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        return 1;
    }
}
