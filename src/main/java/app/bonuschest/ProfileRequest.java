/*
 * Fetches one user's profile by id and maps the JSON data object into a ProfileInfo. getParams
 * sends only the user id, and getExtraParams returns null. parseResponse stores the parsed object
 * in the inherited body field and returns 1. It returns 2 on an empty reply or a JSON error.
 */
package app.bonuschest;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileRequest extends ApiManager.BaseRequest {
    public static class ProfileInfo {

        public String uid,
                nickname,
                avatarUrl,
                background,
                city,
                school,
                website,
                bio;
        public int followCount,
                fansCount,
                likeCount,
                postCount;
        public boolean isVip;
    }


    public String userId;

    public ProfileRequest(String userId, Callback callback) {
        super(true);
        this.userId = userId;
        listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.concat(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), userId);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    /**
     * getJSONObject throws for a missing data member, so parse is reached only with a non-null
     * object and never returns null on this path.
     */
    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject(StringDecoder.decode("", ""));
            ProfileInfo result = parse(data);
            if (result != null) {
                body = result;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * Through optString and optInt, missing string members become empty strings and missing counts
     * become 0.
     */
    public final ProfileInfo parse(JSONObject jo) {
        if (jo == null) {
            return null;
        }

        ProfileInfo info = new ProfileInfo();
        info.uid = jo.optString(StringDecoder.decode("", ""));
        info.nickname = jo.optString(StringDecoder.decode("", ""));
        info.avatarUrl = jo.optString(StringDecoder.decode("", ""));
        info.background = jo.optString(StringDecoder.decode("", ""));

        info.followCount = jo.optInt(StringDecoder.decode("", ""));
        info.fansCount = jo.optInt(StringDecoder.decode("", ""));
        info.likeCount = jo.optInt(StringDecoder.decode("", ""));
        info.postCount = jo.optInt(StringDecoder.decode("", ""));

        int gender = jo.optInt(StringDecoder.decode("", ""));

        info.bio = jo.optString(StringDecoder.decode("", ""));
        // isVip holds only when the member equals exactly 1. A value of 0, a missing member or any
        // other number gives false.
        info.isVip = jo.optInt(StringDecoder.decode("", ""), 0) == 1;

        // city and school come from a nested object. When that object is missing they stay null
        // instead of empty, unlike the other strings.
        JSONObject tags = jo.optJSONObject(StringDecoder.decode("", ""));
        if ( tags != null) {
            info.city = tags.optString(StringDecoder.decode("", ""));
            info.school = tags.optString(StringDecoder.decode("", ""));
            String industry = tags.optString(StringDecoder.decode("", ""));
        }

        info.website = jo.optString(StringDecoder.decode("", ""));

        return info;
    }
}
