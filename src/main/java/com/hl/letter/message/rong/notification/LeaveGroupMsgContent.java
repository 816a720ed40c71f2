/*
 * Represents a notice that a member left a group, decoded from JSON bytes into group, user and
 * operator fields plus a delete reason. The byte constructor and buildJson/encode are the two
 * directions of the same JSON form. The Parcel constructor and writeToParcel must handle the base
 * fields, deleteReason and _cuuid_ in the same order. On receipt the base handling runs first.
 * Shared UI state is then updated through the ControllerView held in StateHolder: the whole group
 * is removed when the current user is the one who left, and only the member otherwise.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.liveroom.NobilityManager;

import app.net3.UserManager;

import app.chat6.ControllerView;

import app.chat6.StateHolder;

import com.hl.letter.view.BO.GroupDetailBo;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;

import util.strings.StringDecoder;

import app.strings.StringLookup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有人退群消息
 */
@MessageTag(value = "", flag = 3)
public class LeaveGroupMsgContent extends BaseNotificationMsgContent {

    /**
     * Zero counts as active in isActive; optInt yields 0 when the key is missing, so a payload
     * without it is treated as active.
     */
    public int deleteReason;

    public LeaveGroupMsgContent(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            // If the charset name is unsupported, the error is printed and jsonStr stays null.
            jsonStr = new String(data, StringLookup.get("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each nested object is optional; a missing one leaves the matching inherited fields
            // untouched instead of failing the decode.
            JSONObject gJsonObj = jsonObject.optJSONObject(StringLookup.get("", ""));
            if (gJsonObj != null) {
                this.parseGroupJsonObj(gJsonObj);
            }
            JSONObject uJsonObj = jsonObject.optJSONObject(StringLookup.get("", ""));
            if (uJsonObj != null) {
                this.parseUserJsonObj(uJsonObj, false);
            }
            JSONObject ouJsonObj = jsonObject.optJSONObject(StringLookup.get("", ""));
            if (ouJsonObj != null) {
                this.parseUserJsonObj(ouJsonObj, true);
            }

            this.deleteReason = jsonObject.optInt(StringLookup.get("", ""));
            super.getCUUIDFromJson(jsonObject);
        } catch (JSONException e) {
            StringLookup.get("", "");
            e.getMessage();
        }
    }

    @Override
    public JSONObject buildJson() {
        // Extends the base JSON with nested group, user and operator objects, and puts
        // deleteReason and _cuuid_ at the top level; returns null if any put fails, which encode
        // checks for.
        JSONObject object = super.buildJson();
        try {
            object.put(StringLookup.get("", ""), this.buildGroupJsonObj());
            object.put(StringLookup.get("", ""), this.buildUserJsonObj(false));
            object.put(StringLookup.get("", ""), this.buildUserJsonObj(true));
            object.put(StringLookup.get("", ""), this.deleteReason);
            object.put(StringLookup.get("", ""), _cuuid_);
            return object;
        } catch (JSONException e) {
            StringLookup.get("", "");
            e.getMessage();
            return null;
        }
    }

    @Override
    public byte[] encode() {
        JSONObject object = buildJson();
        if (object != null) {
            try {
                return object.toString().getBytes(StringLookup.get("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields, then deleteReason, then
     * _cuuid_; changing one side without the other shifts every later value.
     */
    public LeaveGroupMsgContent(Parcel in) {
        super(in);
        deleteReason = ParcelUtils.readIntFromParcel(in);
        _cuuid_ = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isActive() {
        return deleteReason == 0;
    }

    public boolean isAdmin() {
        return TextUtils.equals(this.operateUid, UserManager.instance.getUserId());
    }

    public boolean isMyself() {
        return TextUtils.equals(this.uid, UserManager.instance.getUserId());
    }

    @Override
    public void onReceiveGroupNotification(Message message) {
        super.onReceiveGroupNotification(message);

        // Applies only when the group id equals the current user's frameUrl and the leaver is the
        // current user: an empty GroupDetailBo is shown and NobilityManager.updateCount is called
        // with 5001 and 2.
        if (this.gid != null
                && this.gid.equals(UserManager.instance.getUser().frameUrl)
                && UserManager.instance.getUser().getUid().equals(uid)) {
            GroupDetailBo bo = new GroupDetailBo();
            ((ControllerView) StateHolder.getInstance().value).showGroupDetail(bo);
            NobilityManager.getInstance().updateCount(StringDecoder.decode("", ""), 5001, 2);
        }
        // getRemoteKey is checked for null before it is compared with 1, so the unboxing cannot
        // throw; when the key is 1 and the leaver is the current user, the group's status is set
        // to 0.
        if (gid != null && ((ControllerView) StateHolder.getInstance().value).getRemoteKey(gid) != null && 1 == ((ControllerView) StateHolder.getInstance().value).getRemoteKey(gid) && UserManager.instance.getUser().getUid().equals(uid)) {
            ((ControllerView) StateHolder.getInstance().value).setStatus(gid, 0);
        }

        // If the current user left, the group id is sent as a one-element list and the group is
        // removed and passed to the notice and error views; otherwise only the departed member is
        // removed from that group.
        if (isMyself()) {
            ArrayList<String> ids = new ArrayList<>(
                    Collections.singletonList(gid));
            ((ControllerView) StateHolder.getInstance().value).sendList(ids, true, null);
            ((ControllerView) StateHolder.getInstance().value).removeItem(gid);
            ((ControllerView) StateHolder.getInstance().value).showNotice(gid);
            ((ControllerView) StateHolder.getInstance().value).showError(gid);
        } else {
            ((ControllerView) StateHolder.getInstance().value).removeMember(gid, uid);
        }
    }

    /**
     * Android uses this creator to rebuild the message from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<LeaveGroupMsgContent> CREATOR
            = new Parcelable.Creator<LeaveGroupMsgContent>() {

        @Override
        public LeaveGroupMsgContent createFromParcel(Parcel source) {
            return new LeaveGroupMsgContent(source);
        }

        @Override
        public LeaveGroupMsgContent[] newArray(int size) {
            return new LeaveGroupMsgContent[size];
        }

    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, this.deleteReason);
        ParcelUtils.writeToParcel(dest, _cuuid_);
    }

}
