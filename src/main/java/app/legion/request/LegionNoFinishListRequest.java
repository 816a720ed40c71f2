/*
 * Requests one page of legion entries, sending the page number plus a second fixed key and value
 * as extra parameters. It parses the reply into a LegionNoFinishListResult that holds the entries
 * and a total count. Each entry is a LegionNoFinishModel and may carry a nested nickname object.
 * parseResponse returns 1 whenever the code is 200 and the array is present, even when the array
 * is empty. It returns 2 otherwise.
 */
package app.legion.request;

import com.hl.legionmodel.LegionNickNameModel;
import com.hl.legionmodel.LegionNoFinishModel;

import app.util2.ChatUtils;

import app.net3.ApiManager;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegionNoFinishListRequest extends ApiManager.BaseRequest {

    /**
     * page is public and not final. getExtraParams reads it each time it runs, so changing page
     * changes the next query string built from this instance.
     */
    public int page;

    public LegionNoFinishListRequest(int page) {
        super(true);
        this.page = page;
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
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        String pageKey = StringDecoder.decode("", "");
        // StringBuilder turns the int into decimal text; page 3, for example, is stored as "3".
        StringBuilder sb = new StringBuilder();
        sb.append(page);
        sb.append("");
        params.put(pageKey, sb.toString());
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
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
            JSONArray listArr = data.optJSONArray(StringDecoder.decode("", ""));
            // A missing array is a failure, but an empty one is not. With no entries, the loop
            // runs zero times and an empty list is returned with result 1.
            if (listArr == null) {
                return 2;
            }
            ArrayList<LegionNoFinishModel> list = new ArrayList<>();
            for (int i = 0; i < listArr.length(); i++) {
                LegionNoFinishModel model = new LegionNoFinishModel();
                JSONObject item = listArr.optJSONObject(i);
                model.legionId = item.optString(StringDecoder.decode("", ""));
                model.name = item.optString(StringDecoder.decode("", ""));
                model.declaration = item.optString(StringDecoder.decode("", ""));
                // avatarUrl and avatar receive the same string.
                model.avatarUrl = model.avatar = item.optString(StringDecoder.decode("", ""));
                model.notice = item.optString(StringDecoder.decode("", ""));
                model.leaderName = item.optString(StringDecoder.decode("", ""));
                model.level = item.optInt(StringDecoder.decode("", ""));
                model.memberCount = item.optInt(StringDecoder.decode("", ""));
                model.maxMemberCount = item.optInt(StringDecoder.decode("", ""));
                // applyStatus defaults to -1 when the key is absent, so a missing status can be
                // told apart from status 0.
                model.applyStatus = item.optInt(StringDecoder.decode("", ""), -1);
                model.exp = item.optLong(StringDecoder.decode("", ""));
                model.rank = item.optInt(StringDecoder.decode("", ""));
                // The nickname object is optional. When it is absent, nickName on the entry is not
                // assigned.
                JSONObject nickObj = item.optJSONObject(StringDecoder.decode("", ""));
                if (nickObj != null) {
                    LegionNickNameModel nickModel = new LegionNickNameModel();
                    nickModel.text = nickObj.optString(StringDecoder.decode("", ""));
                    model.nickName = nickModel;
                }
                list.add(model);
            }
            LegionNoFinishListResult result = new LegionNoFinishListResult();
            result.list = list;
            // total is read from data, not counted from the array, so it does not depend on how
            // many entries this page holds. A missing key gives 0.
            result.total = data.optInt(StringDecoder.decode("", ""));
            body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    public static class LegionNoFinishListResult {
        public ArrayList<LegionNoFinishModel> list;
        public int total;
    }
}
