/*
 * Signed request that sends a numeric legion id together with the current user's id. It turns the
 * returned array into a list of LegionInviteModel, wrapped in an InviteListResult. parseResponse
 * needs a 200 error code and a non-empty array at the top level of the response. A missing or
 * empty array is handled the same as a failed call and returns 2. For each entry, the id, name,
 * avatar, level and member count are copied, the result is stored in body, and 1 is returned.
 */
package app.legion.request;

import android.text.TextUtils;

import com.hl.legionmodel.LegionInviteModel;

import app.net3.ApiManager;
import app.net3.UserManager;

import app.listener2.Callback;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取公会邀请列表的网络请求
 */
public class LegionInviteListRequest extends ApiManager.BaseRequest {

    public final int legionId;

    public LegionInviteListRequest(int legionId, Callback listener) {
        super(true);
        this.legionId = legionId;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> p = new HashMap<>();
        VcallUtils.appendAndPut(new StringBuilder(), legionId, "", p, StringDecoder.decode("", ""));
        // The user id is read from UserManager.instance when the parameters are built, not when
        // the request is constructed.
        p
                .put(
                        VcallUtils.putAndJoin("", "", p, StringDecoder.decode("", ""), "", ""),
                        UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(p);
    }

    @Override
    public int parseResponse(String response) {
        final String errCodeKey = StringDecoder.decode("", "");
        final String inviteListKey = StringDecoder.decode("", "");

        try {
            JSONObject json = new JSONObject(response);

            int errCode = json.optInt(errCodeKey);
            if (errCode != 200) return 2;

            JSONArray inviteList = json.optJSONArray(inviteListKey);
            // With zero invites the method returns 2 and body is not set, exactly as for an error
            // response.
            if (inviteList == null || inviteList.length() <= 0) return 2;

            ArrayList<LegionInviteModel> result = new ArrayList<>();
            for (int i = 0; i < inviteList.length(); ++i) {
                LegionInviteModel model = new LegionInviteModel();

                JSONObject legionJson = inviteList.optJSONObject(i);
                // The same id is assigned to userId and id, and the name to nickName, nickname and
                // name, so every alias holds the same value.
                model.userId = model.id = legionJson.optString(StringDecoder.decode("", ""));
                model.nickName = model.nickname = model.name = legionJson.optString(StringDecoder.decode("", ""));
                if (!TextUtils.isEmpty(legionJson.optString(StringDecoder.decode("", ""))))
                    model.avatarUrl = model.avatar = legionJson.optString(StringDecoder.decode("", ""));
                else
                    model.avatarUrl = model.avatar = legionJson.optString(StringDecoder.decode("", ""));
                model.level = legionJson.optInt(StringDecoder.decode("", ""));
                model.memberCount = legionJson.optInt(StringDecoder.decode("", ""));
                result.add(model);
            }

            InviteListResult ret = new InviteListResult();
            ret.invites = result;

            body = ret;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Wrapper stored in body when parsing succeeds; because empty arrays are rejected, invites
     * holds at least one entry whenever parseResponse returned 1.
     */
    public static class InviteListResult {
        public ArrayList<LegionInviteModel> invites;
    }
}
