/*
 * Moves a group-dismissal notification, type 1, and on receipt clears local state for that group.
 * Decoding, buildJson and encode use the same group, user and client-id layout as group creation.
 * Parcel state is left to the base class. onReceiveGroupNotification first runs the base handler.
 * If the group id equals a field on the current user, it runs an extra reset. It then makes list,
 * remove and notice calls on the controller view for every dismissal. isOwner compares the
 * message's uid with the signed-in user id.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.net3.UserManager;

import app.chat6.ControllerView;
import app.chat6.StateHolder;

import util.strings.StringDecoder;

import com.hl.letter.view.BO.GroupDetailBo;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import registry.ServiceRegistry;

import app.AppRuntime;

import services.AppServiceImpl;

import app.strings.StringLookup;

/**
 * 解散群的消息
 */
@MessageTag(value = "app:grpnfydismiss", flag = MessageTag.ISCOUNTED)
public class DismissGroupMsgContent extends BaseNotificationMsgContent {


    /**
     * Missing nested objects are skipped, leaving the base-class values from super(data) in place.
     */
    public DismissGroupMsgContent(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            JSONObject groupObj = jsonObject.optJSONObject(StringLookup.lookup("", ""));

            if (null != groupObj) {
                parseGroupJsonObj(groupObj);
            }

            JSONObject userObj = jsonObject.optJSONObject(StringLookup.lookup("", ""));

            if (null != userObj) {
                // false selects the plain user slot; only the group card message also parses an
                // operator.
                parseUserJsonObj(userObj, false);
            }

            // The id is taken from the top-level object after both nested parts.
            super.getCUUIDFromJson(jsonObject);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    public static final Parcelable.Creator<DismissGroupMsgContent> CREATOR = new Parcelable.Creator<DismissGroupMsgContent>() {

        @Override
        public DismissGroupMsgContent createFromParcel(Parcel source) {
            return new DismissGroupMsgContent(source);
        }

        @Override
        public DismissGroupMsgContent[] newArray(int size) {
            return new DismissGroupMsgContent[size];
        }
    };
    public DismissGroupMsgContent(Parcel in) {
        super(in);
    }

    @Override
    public int getType() {
        // Type 1 marks dismissal among these notifications.
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject = super.buildJson();

        try {
            jsonObject.put(StringLookup.lookup("", ""), buildGroupJsonObj());
            jsonObject.put(StringLookup.lookup("", ""), buildUserJsonObj(false));
            // "" + _cuuid_ keeps the key present, as the text null, when the id is unset, because
            // put with a null value removes a key.
            jsonObject.put(StringLookup.lookup("", ""), "" + _cuuid_);
            return jsonObject;
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
        return null;
    }

    @Override
    public byte[] encode() {
        // A null from buildJson makes encode return null.
        JSONObject jsonObject = buildJson();
        if (null != jsonObject) {
            try {
                return jsonObject.toString().getBytes(StringLookup.lookup("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so an unset uid matches a null user id.
     */
    public boolean isOwner() {
        return android.text.TextUtils.equals(uid, UserManager.instance.getUserId());
    }

    /**
     * 群被解散后清理本地的群会话和群信息
     * @param message -
     */
    @Override
    public void onReceiveGroupNotification(Message message) {
        // The base handler runs first. The block below runs only when the ids match, while the
        // view calls after it run for every dismissal.
        super.onReceiveGroupNotification(message);
        // The null check guards equals. The group id is compared with the current user's frameUrl
        // field.
        if (null != gid && gid.equals(UserManager.instance.getUser().frameUrl)) {
            // A freshly built GroupDetailBo with no fields set is what the view receives.
            GroupDetailBo groupBeaconUserResult = new GroupDetailBo();
            ((ControllerView) StateHolder.getInstance().value).showGroupDetail(groupBeaconUserResult);
            // requireNonNull throws if the registry holds no app service, and the cast throws if
            // it holds another type. Either way, the count update and the later view calls are
            // skipped.
            Objects.requireNonNull((AppServiceImpl) ServiceRegistry.appService);
            app.liveroom.NobilityManager.getInstance().updateCount(StringDecoder.decode("", ""), 5001, 2);
        }
        ((ControllerView) StateHolder.getInstance().value).sendList(new ArrayList<>(Collections.singletonList(gid)), true, null);
        ((ControllerView) StateHolder.getInstance().value).removeItem(gid);
        ((ControllerView) StateHolder.getInstance().value).showNotice(gid);
    }

}
