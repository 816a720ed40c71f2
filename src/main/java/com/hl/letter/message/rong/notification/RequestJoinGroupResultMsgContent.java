/*
 * Carries the outcome of a group join request: group data, the user and operator objects, a
 * decision code and a usrtoadd_prime value. The bytes are parsed twice, first by the superclass
 * and then here for the nested objects and the plain integers. buildJson and encode write the same
 * keys back, using a reduced group object of id, name and avatar. When the notification arrives,
 * an approval either dismisses a tip for a legion or queries the group detail and pushes it to the
 * ControllerView held in StateHolder. isJudge and isMyself compare the stored ids with the
 * signed-in user's id.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.net3.UserManager;

import com.hl.letter.view.BO.GroupDetailBo;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;

import app.chat6.StateHolder;
import app.chat6.ControllerView;

import app.listener2.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

/**
 * 审批请求入群结果通知
 */
@MessageTag(value = "app:grpnfyapplymbrconfirm", flag = 3)
public class RequestJoinGroupResultMsgContent extends BaseNotificationMsgContent {
    public int usrtoadd_type;

    /**
     * Decision code; only 1 counts as approved, so the default 0 and any other value are treated
     * as not approved.
     */
    public int opinion = 0;

    /**
     * Read with optInt, so a missing key stays 0; it is carried through both JSON and Parcel
     * alongside opinion.
     */
    public int usrtoadd_prime = 0;

    /**
     * Both user objects go through parseUserJsonObj: false for the user object and true for the
     * operator object. These are the same flags buildJson uses when writing them back, so each
     * object stays under its own key.
     */
    public RequestJoinGroupResultMsgContent(byte[] data) {
        super(data);
        String jsonStr = null;

        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            usrtoadd_prime = jsonObj.optInt(StringLookup.lookup("", ""));
            JSONObject groupInfo = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (groupInfo != null)
                parseGroupJsonObj(groupInfo);
            JSONObject userInfo = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (userInfo != null)
                parseUserJsonObj(userInfo, false);
            JSONObject operator = jsonObj.optJSONObject(StringLookup.lookup("", ""));
            if (operator != null)
                parseUserJsonObj(operator, true);
            // optInt yields 0 for a missing or non-numeric opinion, which isApproved reads as not
            // approved.
            opinion = jsonObj.optInt(StringLookup.lookup("", ""));
            super.getCUUIDFromJson(jsonObj);

        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    /**
     * Writes only gid, gname and gavatar. A failing put is printed, and the partly filled object
     * is still returned, never null.
     */
    @Override
    public JSONObject buildGroupJsonObj() {
        JSONObject jsonGroup = new JSONObject();
        try {
            jsonGroup.put(StringLookup.lookup("", ""), gid);
            jsonGroup.put(StringLookup.lookup("", ""), gname);
            jsonGroup.put(StringLookup.lookup("", ""), gavatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonGroup;
    }

    /**
     * Returns null if any put throws; encode then returns null as well.
     */
    @Override
    public JSONObject buildJson() {
        JSONObject jsonObj = super.buildJson();
        try {
            jsonObj.put(StringLookup.lookup("", ""), usrtoadd_prime);
            jsonObj.put(StringLookup.lookup("", ""), buildGroupJsonObj());
            jsonObj.put(StringLookup.lookup("", ""), buildUserJsonObj(false));
            jsonObj.put(StringLookup.lookup("", ""), buildUserJsonObj(true));
            jsonObj.put(StringLookup.lookup("", ""), opinion);
            jsonObj.put(StringLookup.lookup("", ""), _cuuid_ + "");
            return jsonObj;
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
        return null;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = buildJson();
        if (jsonObj != null) {
            try {
                return jsonObj.toString().getBytes(StringLookup.lookup("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public int getType() {
        // opinion 1 gives 4; 0, 2 or any other value gives 5.
        return isApproved() ? 4 : 5;
    }

    public boolean isApproved() {
        return opinion == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        ParcelUtils.writeToParcel(parcel, opinion);
        ParcelUtils.writeToParcel(parcel, _cuuid_);
        ParcelUtils.writeToParcel(parcel, usrtoadd_prime);
    }

    public RequestJoinGroupResultMsgContent(Parcel parcel) {
        super(parcel);
        opinion = ParcelUtils.readIntFromParcel(parcel);
        _cuuid_ = ParcelUtils.readFromParcel(parcel);
        usrtoadd_prime = ParcelUtils.readIntFromParcel(parcel);
    }

    @Override
    public void onReceiveGroupNotification(Message message) {
        super.onReceiveGroupNotification(message);
        //审批通过的话
        if (isApproved()) {
            //如果是军团
            if (isLegion()) {
                ((ControllerView) StateHolder.getInstance().value).dismissTip(gid);
            } else {
                queryGroupInfo(this);
            }
        }
    }

    /**
     * 查询群信息
     */
    private void queryGroupInfo(final BaseNotificationMsgContent content) {
        ((ControllerView) StateHolder.getInstance().value).showDetail(content.gid, new Callback() {
            @Override
            public void onResult(int state, Object obj) {
                if (state == 1) {
                    GroupDetailBo body = (GroupDetailBo) obj;

                    int receiveStatus = body.status;
                    int dbStatus = body.getStatus();
                    if (receiveStatus == 1) {
                        ((ControllerView) StateHolder.getInstance().value).showGroupDetail(body);
                    }
                    if (dbStatus == 1) {
                        ((ControllerView) StateHolder.getInstance().value).setStatus(content.gid, 1);
                    }
                    ((ControllerView) StateHolder.getInstance().value).updateGroupDetail(body);
                }
            }
        });
    }

    /**
     * 是否是进群审批人是自己
     */
    public boolean isJudge() {
        // True when operateUid equals the current user's id; TextUtils.equals also returns true
        // when both are null.
        return TextUtils.equals(operateUid, UserManager.instance.getUserId());
    }

    /**
     * 判断是主动申请进群还是被审批人
     */
    public boolean isMyself() {
        // Same comparison, using uid instead of operateUid.
        return TextUtils.equals(uid, UserManager.instance.getUserId());
    }

    public static final Parcelable.Creator<RequestJoinGroupResultMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public RequestJoinGroupResultMsgContent createFromParcel(Parcel source) {
            return new RequestJoinGroupResultMsgContent(source);
        }

        @Override
        public RequestJoinGroupResultMsgContent[] newArray(int size) {
            return new RequestJoinGroupResultMsgContent[size];
        }
    };
}
