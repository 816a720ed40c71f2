/*
 * Copies fields out of a GroupDetailBo at construction: the user-info id and avatar, the creator
 * id, groupName, groupCount and the tagId of each tag. These are sent with the current user id and
 * the device id as a signed query string. The tag ids are collected into a JSONArray, whose JSON
 * text becomes one parameter. parseResponse stores the reply's status code in body and returns 1
 * only for 200; empty text or malformed JSON give 2 without touching body. A null callback is
 * replaced by a NoopListener.
 */
package app.request2;

import android.text.TextUtils;

import app.numfmt.ViewHelper;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.hl.letter.view.BO.GroupDetailBo;
import com.im.imlogic.LVIMSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupCreateRequest extends BaseRequest {
    /**
     * Starts as empty text and is replaced only by a non-empty constructor argument, so it is
     * never null.
     */
    public String extra = "";
    /**
     * Filled once in the constructor in tagList order; duplicate ids are kept.
     */
    public JSONArray memberIds = new JSONArray();
    public String groupId;
    public String ownerId;
    public String groupNo;
    public String avatar;
    public int groupType;

    public GroupCreateRequest(GroupDetailBo bo, String extra, Callback callback) {
        super(false);
        this.groupId = bo.getUserInfo().userId;
        this.ownerId = bo.creatorUserId;
        this.groupNo = bo.groupName;
        this.avatar = bo.getUserInfo().avatarUrl;
        this.groupType = bo.groupCount;
        // bo, its getUserInfo() result and its tagList must be non-null or construction throws; an
        // empty tagList leaves the array as [].
        for (int i = 0; i < bo.tagList.size(); i++) {
            this.memberIds.put(bo.tagList.get(i).tagId);
        }
        if (extra != null && extra.length() > 0) {
            this.extra = extra;
        }
        this.needSign = true;
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return ViewHelper.appendPrefixed(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        hashMap.put(StringDecoder.decode("", ""), this.groupId);
        // groupType goes into the same map through putIntEntry, which receives the map and the
        // decoded key.
        VcallUtils.putIntEntry(new StringBuilder(), this.groupType, "", hashMap, StringDecoder.decode("", ""));
        hashMap.put(StringDecoder.decode("", ""), this.groupNo);
        hashMap.put(StringDecoder.decode("", ""), this.ownerId);
        hashMap.put(StringDecoder.decode("", ""), this.avatar);
        // toString renders the array as compact JSON, e.g. two numeric ids 7 and 9 give [7,9].
        hashMap.put(StringDecoder.decode("", ""), this.memberIds.toString());
        // Because extra defaults to "", this test leaves the entry out when no extra text was
        // supplied.
        if (!TextUtils.isEmpty(this.extra)) {
            hashMap.put(StringDecoder.decode("", ""), this.extra);
        }
        hashMap.put(StringDecoder.decode("", ""), "" + LVIMSDK.sharedInstance().getDeviceID());
        if (LVIMSDK.sharedInstance().isGroupEnabled()) {
            hashMap.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            int code = new JSONObject(response).optInt(StringDecoder.decode("", ""));
            // body is set before the status check, so a failing reply still leaves its code in
            // body, e.g. 500 gives body 500 and result 2.
            this.body = Integer.valueOf(code);
            if (code != 200) {
                return 2;
            }
            return 1;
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
