/*
 * Sends a token to the award endpoint and parses the JSON reply into an AwardResponse stored in
 * body. parseResponse returns 1 for a usable award and 13 when the reply says there is none. It
 * returns 2 otherwise: empty text, malformed JSON, a non-200 status, a missing gift array or a
 * missing extra object. These are the codes MainThreadCallback checks.
 */
package newcomer;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net6.AppConfig;
import app.common.util.StringHelper;
import app.util2.ChatUtils;

import com.hl.homepage.newcomer.bean.NewcomerAwardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新人奖励
 */

public class NewcomerAwardRequest extends ApiManager.BaseRequest {

    public String token;

    public NewcomerAwardRequest(Callback externalCallback, String token) {
        super(false);
        this.token = token;
        this.listener = externalCallback;
    }

    /**
     * 获取请求地址
     */

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringHelper.convert("", "");
    }

    /**
     * 获取请求参数
     */

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        // The token is the only query parameter and is put into the map unchanged, even when null.
        params.put(StringHelper.convert("", ""), token);
        return ChatUtils.buildQueryString(params);
    }

    /**
     * 解析响应数据
     */

    @Override
    public int parseResponse(String data) {
        if (TextUtils.isEmpty(data)) {
            return 2;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            int status = jsonObject.optInt(StringHelper.convert("", ""));
            if (status == 200) {
                JSONObject result = jsonObject.optJSONObject(StringHelper.convert("", ""));
                // optInt gives 0 for an absent or non-numeric value, so a missing award flag also
                // yields 13.
                int hasAward = result.optInt(StringHelper.convert("", ""));
                if (hasAward == 0) {
                    return 13;
                }
                // The gift array is required. The share object is optional.
                JSONArray gifts = result.optJSONArray(StringHelper.convert("", ""));
                JSONObject shareInfo = result.optJSONObject(StringHelper.convert("", ""));

                if (null == gifts) {
                    return 2;
                }

                AwardResponse response = new AwardResponse();
                ArrayList<NewcomerAwardInfo> awards = new ArrayList<>();
                // Each gift's image, count and name are copied in order. Absent keys fall back to
                // optString's default rather than failing the parse.
                for (int i = 0; i < gifts.length(); i++) {
                    JSONObject gift = gifts.optJSONObject(i);
                    NewcomerAwardInfo awardInfo = new NewcomerAwardInfo();
                    awardInfo.setImg(gift.optString(StringHelper.convert("", "")));
                    awardInfo.setCount(gift.optString(StringHelper.convert("", "")));
                    awardInfo.setName(gift.optString(StringHelper.convert("", "")));
                    awards.add(awardInfo);
                }

                // The share fields stay null when no share object was sent.
                if (null != shareInfo) {
                    response.shareTitle = shareInfo.optString(StringHelper.convert("", ""));
                    response.shareContent = shareInfo.optString(StringHelper.convert("", ""));
                    response.shareUrl = shareInfo.optString(StringHelper.convert("", ""));
                }

                JSONObject resultExtra = result.optJSONObject(StringHelper.convert("", ""));
                // The award list is attached and 1 returned only when the extra object exists.
                // Without it, the parsed gifts are discarded and 2 is returned.
                if (resultExtra != null) {
                    JSONObject carGift = resultExtra.optJSONObject(StringHelper.convert("", ""));
                    // The car-gift block is optional. When it is absent, its strings stay null and
                    // awardType stays 0.
                    if (carGift != null) {
                        response.awardCode = carGift.optString(StringHelper.convert("", ""));
                        response.awardSubtitle = carGift.optString(StringHelper.convert("", ""));
                        response.awardTitle = carGift.optString(StringHelper.convert("", ""));
                        response.awardType = carGift.optInt(StringHelper.convert("", ""));
                    }
                    response.awards = awards;
                    response.message = resultExtra.optString(StringHelper.convert("", ""));
                    // A missing flag or status reads as 0. For example, a reply without status
                    // gives status 0, so MainThreadCallback, which needs 2, reports 2 and shows no
                    // dialog.
                    response.flag = resultExtra.optInt(StringHelper.convert("", ""));
                    response.status = resultExtra.optInt(StringHelper.convert("", ""));
                    body = response;

                    return 1;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    /**
     * This request supplies no map parameters. Its only parameter is built in getExtraParams.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Filled only by parseResponse. Fields absent from the reply keep Java defaults.
     */
    public static class AwardResponse {
        public String message;
        public int status;
        public int flag;
        public String awardCode;
        public String awardSubtitle;
        public String awardTitle;
        public int awardType;
        public List<NewcomerAwardInfo> awards;
        public String shareTitle;
        public String shareContent;
        public String shareUrl;
    }

}
