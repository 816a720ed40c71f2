/*
 * Fetches the list of users who liked a dynamic, sending dynamicId and userId, and turns each
 * array element into a DynamicLikesBean collected in a LikesListResult. Unlike its siblings, it
 * builds its URL through UiHelper.buildUrl rather than from the root URL. It also hands null to
 * the base onResponse instead of the object it receives, and leaves onError2 empty, so errors
 * reported there have no effect in this class.
 */
package app.comment.request;

import app.util2.ChatUtils;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.net3.BadgeStyle;
import app.common.util.StringHelper;

import com.hl.follow.bean.DynamicLikesBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikesListRequest extends ApiManager.BaseRequest {

    public String dynamicId;
    public String userId;

    public LikesListRequest(String dynamicId, String userId, Callback listener) {
        super(false);
        this.dynamicId = dynamicId;
        this.userId = userId;
        this.isPage = false;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public void onResponse(JSONObject result) {
        // Whatever object arrives is dropped, and the base handler always sees null.
        super.onResponse(null);
    }

    @Override
    public void onError2(Exception e) {
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringHelper.convert("", ""), dynamicId);
        params.put(StringHelper.convert("", ""), userId);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            int code = result.optInt(StringHelper.convert("", ""));
            if (code == 200) {
                LikesListResult r = new LikesListResult();
                r.number = result.optInt(StringHelper.convert("", ""));
                // read but unused
                result.optString(StringHelper.convert("", ""));
                r.text = result.optString(StringHelper.convert("", ""));
                JSONArray list = result.optJSONArray(StringHelper.convert("", ""));
                // A 200 reply without the array returns 2 with the raw text in body. An empty
                // array instead gives 1 with an empty items list.
                if (list == null) {
                    body = response;
                    return 2;
                }
                ArrayList<DynamicLikesBean> likes = new ArrayList<>();
                for (int i = 0, len = list.length(); i < len; i++) {
                    // Each element is guarded on its own, so one bad entry is logged together with
                    // the full reply and skipped while the rest are kept.
                    try {
                        JSONObject array = list.optJSONObject(i);
                        // Elements that are not JSON objects are skipped without logging.
                        if (array == null) continue;
                        DynamicLikesBean bean = new DynamicLikesBean();
                        bean.setFace(array.optString(StringHelper.convert("", "")));
                        bean.setUid(array.optString(StringHelper.convert("", "")));
                        // The flag passed to setNft_user is true only when the integer value is
                        // exactly 1; a missing field reads as 0 and gives false.
                        bean.setNft_user(array.optInt(StringHelper.convert("", "")) == 1);
                        bean.setNickname(array.optString(StringHelper.convert("", ""))); //名字
                        // BadgeStyle.parse receives null when the element lacks that nested
                        // object.
                        bean.setMarquee(BadgeStyle.parse(array.optJSONObject(StringHelper.convert("", ""))));
                        likes.add(bean);
                    } catch (Exception e) {
                        FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", "") + e + StringHelper.convert("", "") + response);
                    }
                }
                r.items = likes;
                body = r;
                return 1;
            }
        } catch (JSONException e) {
            FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", "") + e + StringHelper.convert("", "") + response);
        }
        // Parse failures and non-200 codes also return 2 with the raw reply text in body.
        body = response;
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class LikesListResult {
        public List<DynamicLikesBean> items;
        public int number;
        public String text;
    }
}
