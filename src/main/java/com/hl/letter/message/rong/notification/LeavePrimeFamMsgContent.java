/*
 * Carries a notice about leaving a prime family. It is decoded from flat JSON bytes into the
 * group's id, name, avatar and icon, the prime family's id, icon and name, and an integer reason.
 * buildJson writes the same keys back, and encode turns them into bytes. The Parcel constructor
 * and writeToParcel move the extra fields after the base ones, in matching order. On receipt it
 * asks for the prime family's details, copies type into reason and gicon into gavatar, and only
 * then runs the base handling.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;

import app.chat6.ControllerView;

import app.chat6.StateHolder;

import app.listener2.Callback;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;

import app.strings.StringLookup;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:leaveprimefamily", flag = 3)
public class LeavePrimeFamMsgContent extends BaseNotificationMsgContent {
    public String gicon;
    public String prime_family_id;
    public String prime_family_icon;
    public String prime_family_name;
    public int reason;

    public LeavePrimeFamMsgContent(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.get("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Every value is read as a top-level key; optString and optInt return defaults for
            // missing keys instead of throwing.
            this.gid = jsonObject.optString(StringLookup.get("", ""));
            this.gname = jsonObject.optString(StringLookup.get("", ""));
            this.gavatar = jsonObject.optString(StringLookup.get("", ""));
            this.gicon = jsonObject.optString(StringLookup.get("", ""));
            this.prime_family_id = jsonObject.optString(StringLookup.get("", ""));
            this.prime_family_icon = jsonObject.optString(StringLookup.get("", ""));
            this.prime_family_name = jsonObject.optString(StringLookup.get("", ""));
            this.reason = jsonObject.optInt(StringLookup.get("", ""));

            super.getCUUIDFromJson(jsonObject);
        } catch (JSONException e) {
            StringLookup.get("", "");
            e.getMessage();
        }
    }

    @Override
    public JSONObject buildJson() {
        // Adds every decoded field plus _cuuid_ to the base JSON; a failed put makes the method
        // return null, which encode passes on as null bytes.
        JSONObject object = super.buildJson();
        try {
            object.put(StringLookup.get("", ""), this.gid);
            object.put(StringLookup.get("", ""), this.gname);
            object.put(StringLookup.get("", ""), this.gavatar);
            object.put(StringLookup.get("", ""), this.gicon);
            object.put(StringLookup.get("", ""), this.prime_family_id);
            object.put(StringLookup.get("", ""), this.prime_family_icon);
            object.put(StringLookup.get("", ""), this.prime_family_name);
            object.put(StringLookup.get("", ""), this.reason);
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
     * Reads only the fields this class adds, after the base fields, in the same order
     * writeToParcel writes them.
     */
    public LeavePrimeFamMsgContent(Parcel in) {
        super(in);
        this.gicon = ParcelUtils.readFromParcel(in);
        this.prime_family_id = ParcelUtils.readFromParcel(in);
        this.prime_family_icon = ParcelUtils.readFromParcel(in);
        this.prime_family_name = ParcelUtils.readFromParcel(in);
        this.reason = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public int getType() {
        return 12;
    }

    /**
     * Returns the inherited type field, not reason; onReceiveGroupNotification copies type into
     * reason, so the two agree after receipt.
     */
    public int getReason() {
        return this.type;
    }

    @Override
    public ArrayList<UserInfo> getInvolvedGroupInfoList() {
        // With no group id there is nothing to report, so an empty list is returned instead of
        // null.
        if (TextUtils.isEmpty(this.gid)) {
            return new ArrayList<>();
        }
        // The group is packed into a UserInfo: id into userId, name into account, icon into
        // avatarUrl, and followCount set to 4.
        UserInfo groupInfo = new UserInfo();
        groupInfo.followCount = 4;
        groupInfo.userId = gid;
        groupInfo.account = gname;
        groupInfo.avatarUrl = gicon;
        return new ArrayList<>(Collections.singletonList(groupInfo));
    }

    /**
     * Requests the prime family's details by id; the callback acts only when error equals 1, and
     * then casts data to GroupDetailBo.
     */
    private void queryGroupInfo(LeavePrimeFamMsgContent content) {

        ((ControllerView) StateHolder.getInstance().value).showDetail(content.prime_family_id, new Callback() {
            @Override
            public void onResult(int error, Object data) {
                if (error == 1) {
                    GroupDetailBo bo = (GroupDetailBo) data;
                    // Two statuses are read: the status field decides whether the detail is shown,
                    // and getStatus() decides whether the family's status is set to 1;
                    // updateGroupDetail runs in either case.
                    int status = bo.status;
                    int groupStatus = bo.getStatus();

                    if (status == 1) {
                        ((ControllerView) StateHolder.getInstance().value).showGroupDetail(bo);
                    }
                    if (groupStatus == 1) {
                        ((ControllerView) StateHolder.getInstance().value).setStatus(content.prime_family_id, 1);
                    }
                    ((ControllerView) StateHolder.getInstance().value).updateGroupDetail(bo);
                }
            }
        });
    }

    @Override
    public void onReceiveGroupNotification(Message message) {
        // The detail request is skipped when there is no prime family id to query.
        if (!TextUtils.isEmpty(this.prime_family_id)) {
            queryGroupInfo(this);
        }
        // reason and gavatar are overwritten before the base handler runs, so it sees type as the
        // reason and the icon as the group avatar.
        this.reason = this.type;
        this.gavatar = gicon;

        super.onReceiveGroupNotification(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, gicon);
        ParcelUtils.writeToParcel(dest, prime_family_id);
        ParcelUtils.writeToParcel(dest, prime_family_icon);
        ParcelUtils.writeToParcel(dest, prime_family_name);
        // The order must match the Parcel constructor: gicon, family id, family icon, family name,
        // then reason.
        ParcelUtils.writeToParcel(dest, reason);
    }

    public static final Parcelable.Creator<LeavePrimeFamMsgContent> CREATOR = new Parcelable.Creator<LeavePrimeFamMsgContent>() {

        @Override
        public LeavePrimeFamMsgContent createFromParcel(Parcel source) {
            return new LeavePrimeFamMsgContent(source);
        }

        @Override
        public LeavePrimeFamMsgContent[] newArray(int size) {
            return new LeavePrimeFamMsgContent[size];
        }

    };

}
