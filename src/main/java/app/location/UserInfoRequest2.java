/*
 * Requests stats for the current user. A response with code 200 and a data object is mapped into a
 * UserStatsData body holding level, exp, rank, score and title. Missing numeric fields become 0,
 * and a missing title becomes an empty string. Returns 1 when body is set, and 2 for empty,
 * malformed, non-200 or data-less responses.
 */
package app.location;

import android.text.TextUtils;

import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest2 extends ApiManager.BaseRequest {

    /**
     * Holds one user's stats, filled field by field in parseResponse and set as body.
     */
    public static class UserStatsData {
        public int exp;

        public int level;

        public int rank;

        public int score;

        public String title;
    }

    public UserInfoRequest2(Callback callback) {
        super(false);
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        String userKey = StringDecoder.decode("", "");
        // Prefixing "" converts the user id to a String whatever type getUserId returns, so the
        // map value is text.
        hashMap.put(userKey, "" + UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        String codeKey = StringDecoder.decode("", "");
        String dataKey = StringDecoder.decode("", "");
        try {
            JSONObject json = new JSONObject(str);
            int code = json.optInt(codeKey);
            JSONObject data = json.optJSONObject(dataKey);
            // Both conditions must pass, so a code of 200 without a data object still fails with
            // 2.
            if (code != 200 || data == null) {
                return 2;
            }
            UserStatsData userStatsData = new UserStatsData();
            String levelKey = StringDecoder.decode("", "");
            // The explicit default of 0 matches plain optInt, so every numeric field falls back to
            // 0 when absent.
            userStatsData.level = data.optInt(levelKey, 0);
            String expKey = StringDecoder.decode("", "");
            userStatsData.exp = data.optInt(expKey);
            String rankKey = StringDecoder.decode("", "");
            userStatsData.rank = data.optInt(rankKey);
            String scoreKey = StringDecoder.decode("", "");
            userStatsData.score = data.optInt(scoreKey);
            String titleKey = StringDecoder.decode("", "");
            userStatsData.title = data.optString(titleKey);
            this.body = userStatsData;
            return 1;
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
