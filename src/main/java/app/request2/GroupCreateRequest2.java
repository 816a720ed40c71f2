/*
 * Builds a signed request about a group. The constructor filters the member list into a JSON array
 * of invitees. getExtraParams sends that array with the group name, group id, current user id and
 * device id. parseResponse turns the reply's nested object into a GroupDetailBo, which is stored
 * as body. The current user id is read from UserManager.instance both when filtering members and
 * when filling the result's creator.
 */
package app.request2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net3.UserManager;
import app.numfmt.ViewHelper;

import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.im.imlogic.LVIMSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.ChatUtils;
import util.strings.StringDecoder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupCreateRequest2 extends ApiManager.BaseRequest {
    public String groupId;
    public String groupName;
    public List<String> memberList;
    /**
     * Filled only in the constructor, and sent as a JSON array string.
     */
    public JSONArray inviteIds = new JSONArray();
    /**
     * Starts empty and is sent with toString, which gives [] while nothing has been put into it.
     */
    public JSONArray pendingIds = new JSONArray();

    public GroupCreateRequest2(String groupName, String groupId, List<String> memberList, Callback listener) {
        super(false);
        this.groupName = groupName;
        this.memberList = memberList;
        this.groupId = groupId;
        // the current user is not put into the invite list
        for (int i = 0; i < this.memberList.size(); i++) {
            if (!this.memberList.get(i).equals(UserManager.instance.getUserId())) {
                this.inviteIds.put(this.memberList.get(i));
            }
        }
        this.needSign = true;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return ViewHelper.appendPrefixed(new StringBuilder(), "", "");
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        params.put(StringDecoder.decode("", ""), this.groupName);
        params.put(StringDecoder.decode("", ""), this.groupId);
        params.put(StringDecoder.decode("", ""), this.inviteIds.toString());
        params.put(StringDecoder.decode("", ""), this.pendingIds.toString());
        params.put(StringDecoder.decode("", ""), LVIMSDK.sharedInstance().getDeviceID() + "");
        if (LVIMSDK.sharedInstance().isGroupEnabled()) {
            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        return ChatUtils.buildQueryString(params);
    }

    /**
     * Status 200 and status 431 are both accepted and parsed the same way. Any other status, an
     * empty body or bad JSON gives 2.
     */
    @Override
    public int parseResponse(String body) {
        if (TextUtils.isEmpty(body)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.optInt(StringDecoder.decode("", ""));
            if (code != 200 && code != 431) {
                return 2;
            }
            JSONObject outObject = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            GroupDetailBo bo = new GroupDetailBo();
            UserInfo ownerInfo = new UserInfo();
            ownerInfo.account = outObject.optString(StringDecoder.decode("", ""));
            ownerInfo.userId = outObject.optString(StringDecoder.decode("", ""));
            ownerInfo.avatarUrl = outObject.optString(StringDecoder.decode("", ""));
            ownerInfo.signature = outObject.optString(StringDecoder.decode("", ""));
            // The owner record gets a fixed followCount of 4. A few lines below, the creator is
            // set to the current user rather than to a value from the reply.
            ownerInfo.followCount = 4;
            bo.userInfo = ownerInfo;
            bo.groupNotice = outObject.optString(StringDecoder.decode("", ""));
            // optInt gives 0 when the count field is missing.
            bo.groupCount = outObject.optInt(StringDecoder.decode("", ""));
            bo.creatorUserId = UserManager.instance.getUserId();
            bo.status = 0;
            this.body = bo;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /** BaseRequest's form of getHeaders: the request's parameter map (none beyond its query). */
    @Override
    public Map<String, String> getParams() {
        return getHeaders();
    }
}
