/*
 * Searches legions by keyword, sending a legion id, the keyword and a fixed third pair as extra
 * parameters. Matching entries are collected into a LegionSearchResult, which is set as the body.
 * parseResponse returns 1 only when the code is 200, data exists and the result array has at least
 * one element. No matches, a bad code and a JSON error all return 2, so the return value alone
 * does not tell an empty search from a failed one.
 */
package app.legion.request;

import com.hl.legionmodel.LegionSearchModel;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegionSearchRequest extends ApiManager.BaseRequest {
    public final String legionId;
    public final String keyword;

    public LegionSearchRequest(String legionId, String keyword) {
        super(true);
        this.legionId = legionId;
        this.keyword = keyword;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("");
        return sb.toString();
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), legionId);
        params.put(StringDecoder.decode("", ""), keyword);
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                return 2;
            }
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            if (data == null) {
                return 2;
            }
            JSONArray results = data.optJSONArray(StringDecoder.decode("", ""));
            // A missing or empty array skips the block, falls through to the final return of 2 and
            // leaves body unassigned.
            if (results != null && results.length() > 0) {
                ArrayList<LegionSearchModel> list = new ArrayList<>();
                for (int i = 0; i < results.length(); i++) {
                    LegionSearchModel model = new LegionSearchModel();
                    JSONObject item = results.optJSONObject(i);
                    model.legionId = item.optString(StringDecoder.decode("", ""));
                    model.name = item.optString(StringDecoder.decode("", ""));
                    model.avatar = item.optString(StringDecoder.decode("", ""));
                    model.notice = item.optString(StringDecoder.decode("", ""));
                    model.leaderName = item.optString(StringDecoder.decode("", ""));
                    model.level = item.optInt(StringDecoder.decode("", ""));
                    model.memberCount = item.optInt(StringDecoder.decode("", ""));
                    model.maxMemberCount = item.optInt(StringDecoder.decode("", ""));
                    model.exp = item.optLong(StringDecoder.decode("", ""));
                    // applyStatus defaults to -1 when missing. The other int fields default to 0,
                    // strings to an empty string and exp to 0.
                    model.applyStatus = item.optInt(StringDecoder.decode("", ""), -1);
                    list.add(model);
                }
                LegionSearchResult result = new LegionSearchResult();
                result.results = list;
                // body is assigned only after every item is read, so an exception inside the loop
                // leaves it untouched.
                this.body = result;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class LegionSearchResult {
        public ArrayList<LegionSearchModel> results;
    }
}
