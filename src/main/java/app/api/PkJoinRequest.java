/*
 * Builds a join request for a game session. The request carries the session id, the target user
 * id, the current user's id and one JSON string. That JSON holds two user entries plus the user id
 * and the game info's x and y. Each user entry combines a panel rectangle from PanelRects,
 * ScaledLayout's design size and profile fields. Entry 0 comes from the logged-in user and entry 1
 * from the passed-in RendaBexUserData. parseResponse logs the reply and returns 1 for code 200 and
 * 2 otherwise, and it stores nothing in body.
 */
package app.api;

import android.text.TextUtils;

import app.dispatch3.CommonUtils;
import app.dialog.presenter.LogUtil;
import layout.PanelRects;
import layout.ScaledLayout;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager.BaseRequest;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.util2.ChatUtils;

import com.hl.game.pk.rendabex.data.RendaBexInfoData;
import com.hl.game.pk.rendabex.data.RendaBexUserData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PkJoinRequest extends BaseRequest {
    public RendaBexInfoData gameInfo;
    public String sessionId;
    public RendaBexUserData userInfo;
    public String userId;

    public PkJoinRequest(boolean z, String str, String str2, RendaBexInfoData rendaBexInfoData, RendaBexUserData rendaBexUserData, Callback callback) {
        super(z);
        String message = StringDecoder.decrypt("", "");
        FileLogger.logMessage(LogUtil.logTag, message);
        this.sessionId = str;
        this.userId = str2;
        this.gameInfo = rendaBexInfoData;
        this.userInfo = rendaBexUserData;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    /**
     * gameInfo, userInfo and UserManager's current user must be non-null when this runs, because
     * their fields are read without checks.
     */
    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decrypt("", ""), this.sessionId);
        params.put(StringDecoder.decrypt("", ""), this.userId);
        // The current user's id is turned into a string by concatenation.
        params.put(StringDecoder.decrypt("", ""), UserManager.instance.getUserId() + "");
        // structData is filled below and added as a single string parameter at the end.
        JSONObject structData = new JSONObject();
        JSONArray structUserInfos = new JSONArray();
        JSONObject userInfo1 = new JSONObject();
        try {

            // 当前登录用户的位置与资料
            userInfo1.put(StringDecoder.decrypt("", ""), PanelRects.getPanelRect(0).left);
            // Each entry takes left, top, width and height from its panel rectangle and adds
            // ScaledLayout's design width and height.
            userInfo1.put(StringDecoder.decrypt("", ""), PanelRects.getPanelRect(0).top);
            userInfo1.put(StringDecoder.decrypt("", ""), PanelRects.getPanelRect(0).width());
            userInfo1.put(StringDecoder.decrypt("", ""), PanelRects.getPanelRect(0).height());
            userInfo1.put(StringDecoder.decrypt("", ""), ScaledLayout.designWidth);
            userInfo1.put(StringDecoder.decrypt("", ""), ScaledLayout.designHeight);
            userInfo1.put(StringDecoder.decrypt("", ""), UserManager.instance.getUserId());
            userInfo1.put(StringDecoder.decrypt("", ""), UserManager.instance.getUser().city);
            userInfo1.put(StringDecoder.decrypt("", ""), this.userId + "");
            userInfo1.put(StringDecoder.decrypt("", ""), UserManager.instance.getUser().nickname);
            userInfo1.put(StringDecoder.decrypt("", ""), 0);
            userInfo1.put(StringDecoder.decrypt("", ""), this.sessionId);
            structUserInfos.put(userInfo1);

            // 传入用户的位置与资料
            JSONObject userInfo2 = new JSONObject();
            // This entry is filled from panel rectangle 1 and the passed-in RendaBexUserData.
            userInfo2.put(StringDecoder.decrypt("", ""), PanelRects.getPanelRect(1).left);
            userInfo2.put(StringDecoder.decrypt("", ""), PanelRects.getPanelRect(1).top);
            userInfo2.put(StringDecoder.decrypt("", ""), PanelRects.getPanelRect(1).width());
            userInfo2.put(StringDecoder.decrypt("", ""), PanelRects.getPanelRect(1).height());
            userInfo2.put(StringDecoder.decrypt("", ""), ScaledLayout.designWidth);
            userInfo2.put(StringDecoder.decrypt("", ""), ScaledLayout.designHeight);
            userInfo2.put(StringDecoder.decrypt("", ""), this.userInfo.accountId);
            userInfo2.put(StringDecoder.decrypt("", ""), this.userInfo.userName);
            userInfo2.put(StringDecoder.decrypt("", ""), this.userId + "");
            userInfo2.put(StringDecoder.decrypt("", ""), this.userInfo.avatarUrl);
            // level is sent as a string, unlike the numeric values set above.
            userInfo2.put(StringDecoder.decrypt("", ""), this.userInfo.level + "");
            userInfo2.put(StringDecoder.decrypt("", ""), this.userInfo.backgroundUrl);
            structUserInfos.put(userInfo2);

            structData.put(StringDecoder.decrypt("", ""), structUserInfos);
            structData.put(StringDecoder.decrypt("", ""), this.userId + "");
            // gameInfo's x and y are both sent as strings.
            structData.put(StringDecoder.decrypt("", ""), this.gameInfo.x + "");
            structData.put(StringDecoder.decrypt("", ""), this.gameInfo.y + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put(StringDecoder.decrypt("", ""), structData.toString());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String str) {
        FileLogger.logMessage(LogUtil.logTag, CommonUtils.appendKeyedString("", "", new StringBuilder(), str));
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(str);
            // Success depends only on code 200, and no body is set, so callers get no parsed data.
            if (json.optInt(StringDecoder.decrypt("", "")) == 200) {
                json.optJSONObject(StringDecoder.decrypt("", ""));
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
