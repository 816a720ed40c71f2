/*
 * Signed API request that looks up one user's nickname and avatar by user id; getParams sends the
 * id as the only parameter, and parseResponse stores the parsed result in body for the listener.
 */
package app.net6;

import android.text.TextUtils;

import app.codec.TextHelper;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomUrlRequest extends ApiManager.BaseRequest {
    public String userId;

    /**
     * Result placed in body when the lookup succeeds.
     */
    public static class UserInfoResult {
        public String nickname;
        public String avatar;
    }

    public RoomUrlRequest(String userId, Callback listener) {
        super(false);
        this.userId = userId;
        this.listener = listener;
        this.needSign = true;
    }

    @Override
    public String getExtraParams() {
        // No parameters are added beyond those from getParams.
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(TextHelper.combine("", ""), this.userId);
        return hashMap;
    }

    @Override
    public String getUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    /**
     * Returns 1 only when the JSON parses, the status field equals 200, the data object exists and
     * it holds an object keyed by this.userId. Empty input, a different status, a missing level or
     * a JSONException all give 2 and leave body unchanged.
     */
    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jSONObject = new JSONObject(response);
            if (jSONObject.optInt(TextHelper.combine("", "")) == 200) {
                JSONObject optJSONObject = jSONObject.optJSONObject(TextHelper.combine("", ""));
                if (optJSONObject != null) {
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject(this.userId);
                    if (optJSONObject2 != null) {
                        UserInfoResult userInfoResult = new UserInfoResult();
                        // optString does not throw when a field is missing, so an entry without a
                        // nickname or avatar still counts as success.
                        userInfoResult.nickname = optJSONObject2.optString(TextHelper.combine("", ""));
                        userInfoResult.avatar = optJSONObject2.optString(TextHelper.combine("", ""));
                        this.body = userInfoResult;
                        return 1;
                    }
                    return 2;
                }
                return 2;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
