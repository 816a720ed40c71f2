/*
 * Submits a team entry made of teamId, mode, content and remark. The constructor logs and stores
 * them, and getExtraParams encodes them as a query string; getParams returns null. parseResponse
 * returns 1 only when the reply's code is 200 and sets no body.
 */
package pk.rentarex;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.listener2.Callback;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.hl.game.pk.rendabex_team.TeamPKBaseControl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamSubmitRequest extends ApiManager.BaseRequest {
    public String content;
    public int mode;
    public String remark;
    public String teamId;

    /**
     * The fields are reset to defaults before logging, then overwritten with the arguments.
     */
    public TeamSubmitRequest(String teamId, int mode, String content, String remark, Callback callback) {
        super(true);
        this.mode = 0;
        this.remark = "";
        TeamPKBaseControl.log(StringDecoder.decode("", "") + teamId + StringDecoder.decode("", "") + mode + StringDecoder.decode("", "") + this.remark);
        this.teamId = teamId;
        this.mode = mode;
        this.content = content;
        this.remark = remark;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        // Unlike the invite and join requests, no session user id is added here.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), this.teamId);
        map.put(StringDecoder.decode("", ""), this.content);
        String modeKey = StringDecoder.decode("", "");
        // mode is an int, so it goes through the int-entry helper with its own key rather than a
        // plain put.
        VcallUtils.putIntEntry(new StringBuilder(), this.mode, "", map, modeKey);
        String remarkKey = StringDecoder.decode("", "");
        // remark is added through this helper, with its key decoded just above.
        com.android.billingclient.api.c_2.z(new StringBuilder(), this.remark, "", map, remarkKey);
        return ChatUtils.buildQueryString(map);
    }

    /** Returns 1 on success, 2 on error. */
    @Override
    public int parseResponse(String responseMsg) {
        TeamPKBaseControl.log(StringDecoder.decode("", "") + responseMsg);
        if (TextUtils.isEmpty(responseMsg)) {
            return 2;
        }
        int code;
        try {
            // A missing or non-numeric code reads as 0 and ends as failure.
            code = new JSONObject(responseMsg).optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        if (code == 200) {
            return 1;
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
