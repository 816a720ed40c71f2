/*
 * Builds a request whose query carries the current user's id from UserManager.instance plus
 * further entries, and parses a status-200 JSON reply into a GuideInviteListBean. The result goes
 * in the inherited body field. parseResponse returns 1 on success and 2 for an empty body, any
 * other status or any parse error. body is set only on the path that returns 1.
 */
package app.vcall.net;

import android.text.TextUtils;

import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;

import util.strings.StringDecoder;

import com.valnelor.video.chat.privatepaylive.bean.GuideInviteBean;
import com.valnelor.video.chat.privatepaylive.bean.GuideInviteListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuideInviteListParser extends ApiManager.BaseRequest {

    public GuideInviteListParser(Callback callback) {
        super(true);
        this.listener = callback;
    }

    @Override
    public String getBaseUrl() {
        StringBuilder baseSb = new StringBuilder();
        baseSb.append("");
        baseSb.append("");
        return baseSb.toString();
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null; this request's data is built in getExtraParams instead.
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        String myId = StringDecoder.decode("", "");
        // Both nested helpers receive params, so they can add entries before the outer put runs.
        // The outer put uses the key that putEntryAndGetKey returns, so the map's final contents
        // depend on all three calls.
        params.put(UiHelper.putEntryAndGetKey("", "", params,
                ViewHelper.putUserId(UserManager.instance, params, myId, "", ""), "", ""),
                StringDecoder.decode("", ""));
        // ChatUtils.buildQueryString turns the filled map into one string, and a HashMap keeps no
        // fixed key order.
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String responseBody) {
        // A null or empty body fails at once with 2, before any JSON parsing.
        if (TextUtils.isEmpty(responseBody)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(responseBody);

            // optInt gives 0 for a missing or non-numeric status, so such replies fall through to
            // 2.
            int status = json.optInt(StringDecoder.decode("", ""));
            if (status == 200) {
                JSONArray listJson = json.optJSONArray(StringDecoder.decode("", ""));
                GuideInviteListBean listBean = new GuideInviteListBean();

                ArrayList<GuideInviteBean> inviteList = new ArrayList<GuideInviteBean>();
                // A missing or empty array still counts as success and gives an empty invites
                // list, never a null one.
                if (listJson != null && listJson.length() > 0) {
                    for (int i = 0; i < listJson.length(); i += 1) {
                        GuideInviteBean invite = new GuideInviteBean();
                        // optJSONObject returns null for an element that is not an object. The
                        // next line then throws, the catch swallows it, and the whole reply
                        // returns 2 rather than skipping that one item.
                        JSONObject item = listJson.optJSONObject(i);
                        // optString gives an empty string for an absent field, so every bean field
                        // ends up non-null.
                        invite.avatarUrl = item.optString(StringDecoder.decode("", ""));
                        invite.hint = item.optString(StringDecoder.decode("", ""));
                        invite.userName = item.optString(StringDecoder.decode("", ""));
                        invite.userId = item.optString(StringDecoder.decode("", ""));
                        inviteList.add(invite);
                    }
                }
                listBean.invites = inviteList;
                body = listBean;

                return 1;
            }
        } catch (Exception e) {
        }
        return 2;
    }
}
