/*
 * Holds a group notification: the group, the user it concerns and the operator who acted, plus
 * time, type, conversation and read-state fields. The object is filled from a Parcel, from the
 * base JSON in the byte constructor, or from the user and group sub-objects through the parse
 * methods. It is written back out through writeToParcel and the build methods.
 * onReceiveGroupNotification stamps the receive fields and passes the object to the registered
 * LetterMsgHandler list. saveGroupNotification then syncs the involved groups and users through
 * the ControllerView held by StateHolder, and the two isNeedSave checks decide whether a notice
 * record, a chat-list GroupMsg, or both are stored.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.text.SpannableString;
import android.text.TextUtils;

import app.format.TextHelper;
import app.net3.RoomInfo;
import app.net3.RequestHelper;
import app.net3.UserManager;
import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.chat6.ControllerView;
import app.chat6.LetterMsgHandler;
import app.chat6.StateHolder;
import app.listener2.Callback;
import app.util2.CallbackForwarder;

import com.hl.letter.data.DataObserver;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.GroupMsg;
import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import app.strings.StringLookup;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseNotificationMsgContent extends BaseContent {

    private final static String TAG = BaseNotificationMsgContent.class.getCanonicalName();

    /**
     * getType in this class returns this value. The codes below are compared against getType() in
     * the save decisions: 0 to 14 cover group and family events, and 107 to 118 cover legion
     * events.
     */
    public static final int DEFAULT_TYPE = -1;

    public static final int ADMIN_MANAGE = 0;  //群主或管理员关于群的操作

    public static final int DISMISS_GROUP = 1; //群解散通知

    public static final int GROUP_INFO = 2; //群信息变更通知

    public static final int REQUEST_JOIN_GROUP = 3; //申请加入群

    public static final int REQUEST_JOIN_GROUP_RESULT_AGREED = 4; //申请加入群被群主同意

    public static final int REQUEST_JOIN_GROUP_RESULT_REFUSED = 5; //申请加入群被群主拒绝

    public static final int INVITE_JOIN_GROUP = 6; //邀请加入群

    public static final int INVITE_JOIN_GROUP_RESULT_AGREED = 7; //邀请加入群被受邀人同意

    public static final int INVITE_JOIN_GROUP_RESULT_REFUSED = 8; //邀请加入群被受邀人拒绝

    public static final int LEAVE_GROUP = 9; //离开群通知

    public static final int CREATE_GROUP = 10; //创建群通知

    public static final int GROUP_CARD = 11; //群名片

    public static final int LEAVE_PRIME_FAMILY = 12; //离开直属家族

    public static final int INVITE_JOIN_KINGDOM = 13; //邀请加入王国

    public static final int MUTE_FAMILY = 14; //家族禁言通知

    public static final int LEGION_MONTHETASKMSG = 108; //兵团月目标消息

    public static final int LEGION_DAYTASKMSG = 109; //兵团日目标消息

    public static final int LEGION_FREEZE = 107; //兵团冻结信息

    public static final int KINDOM_TO_LEGION_START = 110; //兵团进入王国活动倒计时开始

    public static final int KINDOM_TO_LEGION_DAY_TOAST = 111; //兵团进入王国活动倒计时天数

    public final static int KINDOM_TO_LEGION_END_DAY_TOAST = 112; //兵团进入王国活动倒计时天数

    public final static int KINDOM_TO_LEGION_END_TOAST = 113; //兵团进入王国活动结束倒计时

    public final static int LEGION_DECORATE_TOAST = 114; //军团气泡展示消息
    public final static int LEGION_BOX_PROGRESS_TOAST = 115; //搬运箱进度通知
    public final static int LEGION_BOX_RECEIVE_TOAST = 116; //领取奖励通知
    public final static int LEGION_REWARD_BOX_MESSAGE = 117; //搬运箱奖励
    public final static int LEGION_REWARD_BOX_RECEIVE_MESSAGE = 118; //搬运箱奖励被领取

    /**
     * Group kind. isLegion treats 2 as a legion and isFamilyGroup treats 0 as a family group.
     * Because the default is 0, a notification whose group JSON was never parsed counts as a
     * family group.
     */
    public int gtype = 0;
    public int gNum = 0;
    private int gStatus = 0;
    /**
     * Like gNum and gStatus, this is carried only through its accessors, both in the Parcel layout
     * and in the group JSON.
     */
    private int finish_count;
    public String gid = "";

    public String uid = "";

    public int ulevel;

    /**
     * Server send time of the message. localTime, by contrast, is the device clock at the moment
     * of receipt.
     */
    public long time;

    public long localTime;

    /**
     * Stored copy of getType() that is set on receipt. The save decisions call getType() directly
     * and do not read this field.
     */
    public int type;

    /**
     * writeToParcel and buildJson call ordinal() on this field, so it has to be set before either
     * is used.
     */
    public Conversation.ConversationType conversationType;


    public String operateUid = "";

    public int operateUlevel;

    /**
     * The list is stored as given by setGroupNotificationReceiver, not copied. realDispatch locks
     * on the list object itself, so other code that changes the list should hold the same lock.
     */
    public List<LetterMsgHandler> receivers = null;

    public String gname = "";

    public String gavatar = "";

    public String uname = "";

    public String uavatar = "";

    /**
     * Set to 2 when a message is received, and it defaults to 2 when the base JSON lacks the key.
     */
    public int readState;

    public String operateUname = "";

    public String operateUavatar = "";

    /**
     * Filled from user JSON and copied into UserInfo.priority. Neither nft field is part of the
     * Parcel layout.
     */
    public int uNft;

    public int operateNft;

    public int uIsVerified;

    public int operateUIsVerified;

    @Override
    public double probabilityOfSend(int i) {
        return 1;
    }

    /**
     * DEFAULT_TYPE is -1, which matches no type constant. So the type-specific branches in the
     * save logic only act when getType yields some other code.
     */
    public int getType() {
        return DEFAULT_TYPE;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1;
    }

    /**
     * Flattens the span from buildNoticeDisplayContent to plain text. saveGroupNotification passes
     * this text as the room preview.
     */
    public String buildNotificationDisplayContent() {
        return buildNoticeDisplayContent().toString();
    }

    /**
     * Builds at most two entries, subject user first and then operator, and skips any whose id is
     * empty. The mapping is level to status, name to account, verification to level, avatar to
     * avatarUrl and nft to priority. followCount is 1 here, while group entries use 4.
     */
    public ArrayList<UserInfo> getInvolvedUserInfoList() {

        ArrayList<UserInfo> userInfoList = new ArrayList<>();
        if (!TextUtils.isEmpty(uid)) {
            UserInfo sdi1 = new UserInfo();
            sdi1.userId = uid;
            sdi1.followCount = 1;
            sdi1.status = this.ulevel;
            sdi1.account = this.uname;
            sdi1.level = uIsVerified;
            sdi1.avatarUrl = this.uavatar;
            sdi1.priority = uNft;
            userInfoList.add(sdi1);
        }
        if (!TextUtils.isEmpty(operateUid)) {
            UserInfo sdi2 = new UserInfo();
            sdi2.userId = operateUid;
            sdi2.followCount = 1;
            sdi2.status = this.operateUlevel;
            sdi2.account = this.operateUname;
            sdi2.level = operateUIsVerified;
            sdi2.avatarUrl = this.operateUavatar;
            sdi2.priority = operateNft;
            userInfoList.add(sdi2);
        }
        return userInfoList;
    }

    /**
     * Reuses UserInfo for the group, with gid as userId and followCount 4. It returns a mutable
     * list that is empty when gid is empty and otherwise holds one entry.
     */
    public ArrayList<UserInfo> getInvolvedGroupInfoList() {
        if (TextUtils.isEmpty(gid)) return new ArrayList<>();
        UserInfo sgi = new UserInfo();
        sgi.userId = gid;
        sgi.followCount = 4;
        sgi.account = gname;
        sgi.avatarUrl = gavatar;
        return new ArrayList<>(Collections.singletonList(sgi));
    }

    /**
     * Same order and same empty-id filter as getInvolvedUserInfoList, but only the ids.
     */
    public ArrayList<String> getInvolvedUserIds() {
        ArrayList<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(uid)) ids.add(uid);
        if (!TextUtils.isEmpty(operateUid)) ids.add(operateUid);
        return ids;
    }

    public ArrayList<String> getInvolvedGroupIds() {
        if (TextUtils.isEmpty(gid)) return new ArrayList<>();
        return new ArrayList<>(Collections.singletonList(gid));
    }

    /**
     * Decodes the bytes with a charset name from StringLookup and reads only the five base fields.
     * Missing keys become 0 through optLong and optInt, except readState, which falls back to 2.
     */
    public BaseNotificationMsgContent(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            time = jsonObj.optLong(StringLookup.lookup("", ""));
            localTime = jsonObj.optLong(StringLookup.lookup("", ""));
            type = jsonObj.optInt(StringLookup.lookup("", ""));
            // conversationTypeOf clamps the stored ordinal, so an unknown number becomes the first
            // ConversationType constant rather than throwing.
            conversationType = conversationTypeOf(jsonObj.optInt(StringLookup.lookup("", "")));
            readState = jsonObj.optInt(StringLookup.lookup("", ""), 2);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }

    }

    /**
     * Writes 23 values in a fixed order. The Parcel constructor reads them back in exactly this
     * order, so adding, removing or reordering one line here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, gid);
        ParcelUtils.writeToParcel(dest, gname);
        ParcelUtils.writeToParcel(dest, gavatar);
        ParcelUtils.writeToParcel(dest, uid);
        ParcelUtils.writeToParcel(dest, uname);
        ParcelUtils.writeToParcel(dest, uavatar);
        ParcelUtils.writeToParcel(dest, ulevel);
        ParcelUtils.writeToParcel(dest, uIsVerified);
        ParcelUtils.writeToParcel(dest, operateUid);
        ParcelUtils.writeToParcel(dest, operateUname);
        ParcelUtils.writeToParcel(dest, operateUavatar);
        ParcelUtils.writeToParcel(dest, operateUlevel);
        ParcelUtils.writeToParcel(dest, operateUIsVerified);
        ParcelUtils.writeToParcel(dest, time);
        ParcelUtils.writeToParcel(dest, localTime);
        ParcelUtils.writeToParcel(dest, type);
        // Stored as the SDK enum ordinal, so the value depends on the enum's declaration order. It
        // is read back through conversationTypeOf.
        ParcelUtils.writeToParcel(dest, conversationType.ordinal());
        ParcelUtils.writeToParcel(dest, readState);
        // _cuuid_ is not declared in this file. In the layout it sits between readState and the
        // four group values.
        ParcelUtils.writeToParcel(dest, _cuuid_);
        ParcelUtils.writeToParcel(dest, getGtype());
        ParcelUtils.writeToParcel(dest, getgNum());
        ParcelUtils.writeToParcel(dest, getgStatus());
        ParcelUtils.writeToParcel(dest, getFinish_count());
    }

    /**
     * Mirror of writeToParcel. Each read consumes the next value, so one mismatch shifts every
     * field after it.
     */
    public BaseNotificationMsgContent(Parcel dest) {

        gid = ParcelUtils.readFromParcel(dest);
        gname = ParcelUtils.readFromParcel(dest);
        gavatar = ParcelUtils.readFromParcel(dest);
        uid = ParcelUtils.readFromParcel(dest);
        uname = ParcelUtils.readFromParcel(dest);
        uavatar = ParcelUtils.readFromParcel(dest);
        // readIntFromParcel returns an Integer, and intValue unboxes it into the primitive field.
        ulevel = ParcelUtils.readIntFromParcel(dest).intValue();
        uIsVerified = ParcelUtils.readIntFromParcel(dest).intValue();
        operateUid = ParcelUtils.readFromParcel(dest);
        operateUname = ParcelUtils.readFromParcel(dest);
        operateUavatar = ParcelUtils.readFromParcel(dest);
        operateUlevel = ParcelUtils.readIntFromParcel(dest).intValue();
        operateUIsVerified = ParcelUtils.readIntFromParcel(dest).intValue();
        time = ParcelUtils.readLongFromParcel(dest);
        localTime = ParcelUtils.readLongFromParcel(dest);
        type = ParcelUtils.readIntFromParcel(dest).intValue();
        conversationType = conversationTypeOf(ParcelUtils.readIntFromParcel(dest).intValue());
        readState = ParcelUtils.readIntFromParcel(dest).intValue();
        _cuuid_ = ParcelUtils.readFromParcel(dest);
        setGtype(ParcelUtils.readIntFromParcel(dest).intValue());
        setgNum(ParcelUtils.readIntFromParcel(dest).intValue());
        setgStatus(ParcelUtils.readIntFromParcel(dest).intValue());
        setFinish_count(ParcelUtils.readIntFromParcel(dest).intValue());
    }

    /**
     * For example, ordinal 1 returns values()[1]. Both -1 and values().length fall back to
     * values()[0].
     */
    private static Conversation.ConversationType conversationTypeOf(int ordinal) {
        Conversation.ConversationType[] types = Conversation.ConversationType.values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : types[0];
    }

    /**
     * Delegates to the ControllerView that StateHolder holds. The cast assumes the holder's value
     * is a ControllerView.
     */
    public SpannableString buildNoticeDisplayContent() {
        return ((ControllerView) StateHolder.getInstance().value).buildNotificationSpan(this);
    }

    /**
     * SYSTEM conversations are always stored, and non-group conversations never are. For group
     * messages, create and dismiss are stored, admin and mute notices only when isOwner or
     * isMyself holds, and anything else is not stored. For example, a GROUP message whose getType
     * is LEAVE_GROUP returns false.
     */
    public static boolean isNeedSaveToGroupNoticeDB(BaseNotificationMsgContent msg) {

        if (msg.conversationType == Conversation.ConversationType.SYSTEM) {
            return true;
        }

        if (msg.conversationType != Conversation.ConversationType.GROUP) {
            return false;
        }

        if (msg.getType() == CREATE_GROUP || msg.getType() == DISMISS_GROUP) {
            return true;
        }

        // The instanceof guard means a type code of 0 alone does not cause a cast. Any other class
        // reporting ADMIN_MANAGE falls through to false.
        if (msg.getType() == ADMIN_MANAGE && msg instanceof AdminManageMsgContent) {
            AdminManageMsgContent muc = (AdminManageMsgContent) msg;
            return muc.isOwner() || muc.isMyself();
        }

        if (msg.getType() == MUTE_FAMILY && msg instanceof GroupMuteMsgContent) {
            GroupMuteMsgContent mc = (GroupMuteMsgContent) msg;
            return mc.isOwner() || mc.isMyself();
        }

        return false;
    }

    /**
     * Only group conversations reach the chat list. Legion groups (gtype 2) are stored unless they
     * are a GROUP_INFO change notice with optType 0 or a frozen notice. Other groups skip create
     * and dismiss, keep a leave only when it is not active, and keep a mute only under the
     * condition at the end. Everything else is stored.
     */
    public static boolean isNeedSaveToChatDB(BaseNotificationMsgContent msg) {

        if (msg.conversationType != Conversation.ConversationType.GROUP) {
            return false; // 不是群消息
        }

        if (msg.getGtype() == 2) {
            if (msg.getType() == GROUP_INFO) {
                // Unlike the notice check, this has no instanceof guard. Any object that reports
                // GROUP_INFO with gtype 2 must be a GroupInfoMsgContent.
                GroupInfoMsgContent gic = (GroupInfoMsgContent) msg;
                if (gic.getOptType() == 0 && gic.isChangeNotice()) {
                    return false;
                }
                if (gic.isFrozen()) {
                    return false;
                }
            }
            return true; // 兵团消息
        }
        if (msg.getType() == CREATE_GROUP || msg.getType() == DISMISS_GROUP) {
            return false;
        }

        if (msg.getType() == LEAVE_GROUP) {
            // Likewise cast on the type code alone. A LEAVE_GROUP object must be a
            // LeaveGroupMsgContent.
            LeaveGroupMsgContent lm = (LeaveGroupMsgContent) msg;
            return !lm.isActive();
        }

        // Selected by class rather than type code, so it applies whatever getType returns. The
        // current user must be the operator or the target, and cancelling a mute is never stored.
        if (msg instanceof GroupMuteMsgContent) {
            GroupMuteMsgContent gm = (GroupMuteMsgContent) msg;
            return (UserManager.instance.getUserId().equals(gm.operateUid) || UserManager.instance.getUserId().equals(gm.uid)) && gm.muteType != GroupMuteMsgContent.MUTE_TYPE_CANCEL_MUTE;
        }
        return true;
    }

    /**
     * Serialises either the operator or the subject user as five values. The nft value that
     * parseUserJsonObj reads is not among them.
     */
    public JSONObject buildUserJsonObj(boolean isOperate) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringLookup.lookup("", ""), isOperate ? operateUid : uid);
            jsonObj.put(StringLookup.lookup("", ""), isOperate ? operateUname : uname);
            jsonObj.put(StringLookup.lookup("", ""), isOperate ? operateUavatar : uavatar);
            jsonObj.put(StringLookup.lookup("", ""), isOperate ? operateUlevel : ulevel);
            jsonObj.put(StringLookup.lookup("", ""), isOperate ? operateUIsVerified : uIsVerified);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;

    }

    /**
     * Writes the same five base fields that the byte constructor reads, returning null only on a
     * JSONException. saveGroupNotification calls toString on the result directly.
     */
    public JSONObject buildJson() {

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(StringLookup.lookup("", ""), time);
            jsonObj.put(StringLookup.lookup("", ""), localTime);
            jsonObj.put(StringLookup.lookup("", ""), type);
            jsonObj.put(StringLookup.lookup("", ""), conversationType.ordinal());
            jsonObj.put(StringLookup.lookup("", ""), readState);
            return jsonObj;

        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
        return null;
    }

    /**
     * Chat-list text comes from ControllerView.getNotificationText, while notice text comes from
     * buildNotificationSpan.
     */
    public String buildChatDisplayContent() {

        return ((ControllerView) StateHolder.getInstance().value).getNotificationText(this);
    }

    /**
     * Writes seven group values, the same set parseGroupJsonObj reads back.
     */
    public JSONObject buildGroupJsonObj() {
        JSONObject groupObj = new JSONObject();
        try {
            groupObj.put(StringLookup.lookup("", ""), gid);
            groupObj.put(StringLookup.lookup("", ""), gname);
            groupObj.put(StringLookup.lookup("", ""), gavatar);
            groupObj.put(StringLookup.lookup("", ""), getGtype());
            groupObj.put(StringLookup.lookup("", ""), getgNum());
            groupObj.put(StringLookup.lookup("", ""), getgStatus());
            groupObj.put(StringLookup.lookup("", ""), getFinish_count());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return groupObj;
    }

    /**
     * A null object changes nothing. Otherwise all six fields on the chosen side are overwritten,
     * and absent keys give empty strings or 0 through optString and optInt, so a partial object
     * clears earlier values.
     */
    public void parseUserJsonObj(JSONObject jsonObj, boolean isOperate) {

        if (jsonObj != null) {
            String userId = jsonObj.optString(StringLookup.lookup("", ""));
            String userName = jsonObj.optString(StringLookup.lookup("", ""));
            String userAvatar = jsonObj.optString(StringLookup.lookup("", ""));
            int AORelation = jsonObj.optInt(StringLookup.lookup("", ""));
            int level = jsonObj.optInt(StringLookup.lookup("", ""));
            int nft = jsonObj.optInt(StringLookup.lookup("", ""));
            if (isOperate) {
                operateUid = userId;
                operateUname = userName;
                operateUavatar = userAvatar;
                // The relation value goes into the level field and the level value goes into the
                // verification field, so these stay in step with the UserInfo mapping in
                // getInvolvedUserInfoList.
                operateUlevel = AORelation;
                operateUIsVerified = level;
                operateNft = nft;
            } else {
                uid = userId;
                uname = userName;
                uavatar = userAvatar;
                ulevel = AORelation;
                uIsVerified = level;
                uNft = nft;
            }
        }
    }

    /**
     * Same pattern for the group: null is ignored, and otherwise all seven group fields are
     * replaced, with empty or 0 values for absent keys.
     */
    public void parseGroupJsonObj(JSONObject jsonObj) {

        if (jsonObj != null) {
            String userId = jsonObj.optString(StringLookup.lookup("", ""));
            String userName = jsonObj.optString(StringLookup.lookup("", ""));
            String userAvatar = jsonObj.optString(StringLookup.lookup("", ""));
            int groupType = jsonObj.optInt(StringLookup.lookup("", ""));
            int groupNum = jsonObj.optInt(StringLookup.lookup("", ""));
            int groupStatus = jsonObj.optInt(StringLookup.lookup("", ""));
            int finishCount = jsonObj.optInt(StringLookup.lookup("", ""));


            gid = userId;
            gname = userName;
            gavatar = userAvatar;
            setGtype(groupType);
            setgNum(groupNum);
            setgStatus(groupStatus);
            setFinish_count(finishCount);

        }
    }

    /**
     * 发送分发
     */
    public void realDispatch() {

        // With no list registered, dispatch does nothing. Each handler runs on the calling thread
        // while the list lock is held.
        if (receivers != null) {
            synchronized (receivers) {
                for (LetterMsgHandler receiver : receivers) {
                    receiver.onNotification(this);
                }
            }
        }
    }

    /**
     * 注册分发器
     */
    public void setGroupNotificationReceiver(List<LetterMsgHandler> receivers) {
        // The caller's list becomes the shared receivers field. Passing null turns dispatch off.
        this.receivers = receivers;
    }

    /**
     * Fields are stamped before realDispatch, so handlers already see the send time, local receive
     * time, type code, conversation type and the unread state 2.
     */
    public void onReceiveGroupNotification(Message message) {

        time = message.getSentTime();

        localTime = System.currentTimeMillis();

        type = getType();

        conversationType = message.getConversationType();

        readState = 2;

        realDispatch();
    }

    /**
     * Runs four stages in order: sync the group entry, sync each involved user, write the notice
     * record, then write the chat-list message. The first two stages ask
     * ControllerView.sendMessages about one id at a time, and only act when that lookup reports no
     * known entry.
     */
    public void saveGroupNotification() {

        ArrayList<UserInfo> groups = getInvolvedGroupInfoList();

        if (groups != null && groups.size() != 0) {
            for (final UserInfo sgi : groups) {
                ((ControllerView) StateHolder.getInstance().value).sendMessages(new ArrayList<>(Collections.singletonList(sgi.userId)), new DataObserver() {
                    @Override
                    public void onUsersSynced(ArrayList<UserInfo> users) {
                        // The group is unknown locally, so the built entry is added. Legion groups
                        // then get dismissTip, and other groups get removeUser for the same id.
                        if (users == null || users.size() == 0) {
                            ((ControllerView) StateHolder.getInstance().value).addUser(sgi);
                            if (isLegion()) {
                                ((ControllerView) StateHolder.getInstance().value).dismissTip(sgi.userId);
                            } else

                                ((ControllerView) StateHolder.getInstance().value).removeUser(sgi.userId);
                        }

                    }
                });
            }

        }

        ArrayList<UserInfo> users = getInvolvedUserInfoList();
        if (users != null && users.size() != 0) {
            for (final UserInfo sdi : users) {
                ((ControllerView) StateHolder.getInstance().value).sendMessages(new ArrayList<>(Collections.singletonList(sdi.userId)), new DataObserver() {
                    @Override
                    public void onUsersSynced(ArrayList<UserInfo> users) {
                        // The user is unknown locally. A local entry is added first, then remote
                        // info is requested and added again on success.
                        if (users == null || users.size() == 0) {
                            ((ControllerView) StateHolder.getInstance().value).addUser(sdi);
                            AppRuntime.Tracker tracker = AppRuntime.tracker;
                            String userId = sdi.userId;
                            Callback callback = new Callback() {
                                @Override
                                public void onResult(int msgcode, Object param) {
                                    // Only result code 1 with a RoomInfo payload is used. The
                                    // remote entry gets followCount 1, like locally built user
                                    // entries.
                                    if (msgcode == 1) {
                                        if (param != null && param instanceof RoomInfo) {
                                            UserInfo remoteInfo = UserInfo.fromRemote((RoomInfo) param);
                                            remoteInfo.followCount = 1;
                                            ((ControllerView) StateHolder.getInstance().value).addUser(remoteInfo);
                                        }
                                    }
                                }
                            };
                            // requireNonNull throws before sendReport when the tracker is null, so
                            // no request goes out in that case.
                            NotifyBridge bridge = (NotifyBridge) tracker;
                            Objects.requireNonNull(bridge);
                            RequestHelper.sendReport(userId, new CallbackForwarder(bridge, callback), null);
                        }
                    }
                });
            }
        }


        // Notice-record stage, gated by isNeedSaveToGroupNoticeDB.
        if (isNeedSaveToGroupNoticeDB(this)) {

            // Join-request results pass the subject uid in both user positions, while invite
            // results below pass operateUid in the second position.
            if (getType() == REQUEST_JOIN_GROUP_RESULT_AGREED || getType() == REQUEST_JOIN_GROUP_RESULT_REFUSED) {
                ((ControllerView) StateHolder.getInstance().value).showCallDetails(gid, uid, 3, uid, getType(), buildJson().toString(), time);

            }

            if (getType() == INVITE_JOIN_GROUP_RESULT_AGREED || getType() == INVITE_JOIN_GROUP_RESULT_REFUSED) {
                ((ControllerView) StateHolder.getInstance().value).showCallDetails(gid, uid, 6, operateUid, getType(), buildJson().toString(), time);

            }

            // The notice record carries group id, subject uid, type code, base JSON, read state,
            // send time and gtype.
            PureMsg recentNoticeMessage = new PureMsg(gid, uid, getType(), buildJson().toString(),
                    readState, time, getGtype());

            ((ControllerView) StateHolder.getInstance().value).hidePureMessage(recentNoticeMessage);
            // Legion groups skip the room preview update, but their notice record is still stored.
            if (getGtype() != 2) {
                ((ControllerView) StateHolder.getInstance().value).showRoomInfo(gid, gname, uname, buildNotificationDisplayContent(), gavatar, -1, getGtype());
            }
        }


        // Chat-list stage, gated by isNeedSaveToChatDB.
        if (isNeedSaveToChatDB(this)) {

            GroupMsg message = new GroupMsg();
            // Each legion toast type gets its own message code, and every other type falls through
            // to the final else.
            if (getType() == KINDOM_TO_LEGION_DAY_TOAST) {
                message.messageCode = 1048628;
            } else if (getType() == LEGION_BOX_PROGRESS_TOAST) {
                message.messageCode = 1048634;
                // The box-progress value is stored as text in localPath only when the object
                // really is a LegionBoxProgressMsgContent.
                if (this instanceof LegionBoxProgressMsgContent) {
                    message.localPath = String.valueOf(((LegionBoxProgressMsgContent) this).process);
                }
            } else if (getType() == LEGION_BOX_RECEIVE_TOAST) {
                message.messageCode = 1048635;
            } else if (getType() == LEGION_REWARD_BOX_MESSAGE) {
                // The reward-box message keeps the full base JSON in localPath and the group id in
                // mediaUrl.
                message.localPath = buildJson().toString();
                message.mediaUrl = gid;
                message.messageCode = 1048640;
            } else if (getType() == LEGION_REWARD_BOX_RECEIVE_MESSAGE) {
                message.messageCode = 1048641;
            } else {
                message.messageCode = 1048584;
            }
            message.targetId = gid;
            // senderId holds the group name and extra holds the group avatar, not a user's.
            message.senderId = gname;
            message.extra = gavatar;
            message.displayText = buildChatDisplayContent();
            // The send time is turned into text by TextHelper for the string timestamp field.
            message.timestamp = TextHelper.appendLongAndString(new StringBuilder(), time, "");
            // gtype is kept twice, as text in extraJson and as a number in retryCount.
            message.extraJson = "" + getGtype();
            message.retryCount = getGtype();

            PureMsg recentChatMessage = new PureMsg(message, readState, 2, 262);
            ((ControllerView) StateHolder.getInstance().value).hidePureMessage(recentChatMessage);

            //以下类型及兵团消息不分发到群消息
            boolean needDispatchGroupMessage = !(getType() == INVITE_JOIN_GROUP_RESULT_AGREED || getType() == LEAVE_GROUP || getType() == ADMIN_MANAGE || getType() == GROUP_INFO || getType() == REQUEST_JOIN_GROUP_RESULT_AGREED || getGtype() == 2);

            if (needDispatchGroupMessage)
                ((ControllerView) StateHolder.getInstance().value).showGroupMessage(message);

        }

    }

    /**
     * Legion status is gtype 2, the same test that isNeedSaveToChatDB and saveGroupNotification
     * make inline.
     */
    public boolean isLegion() {
        return getGtype() == 2;
    }

    /**
     * True for the default gtype 0, including objects whose group JSON was never parsed.
     */
    public boolean isFamilyGroup() {
        return getGtype() == 0;
    }

    public int getGtype() {
        return gtype;
    }

    public void setGtype(int gtype) {
        this.gtype = gtype;
    }

    public int getuNft() {
        return uNft;
    }

    public void setuNft(int uNft) {
        this.uNft = uNft;
    }

    public int getgNum() {
        return gNum;
    }

    public void setgNum(int gNum) {
        this.gNum = gNum;
    }

    /**
     * gStatus is private, so the Parcel code and group JSON code reach it only through this
     * accessor and its setter.
     */
    public int getgStatus() {
        return gStatus;
    }

    public void setgStatus(int gStatus) {
        this.gStatus = gStatus;
    }

    public int getOperateNft() {
        return operateNft;
    }

    public void setOperateNft(int operateNft) {
        this.operateNft = operateNft;
    }

    public int getFinish_count() {
        return finish_count;
    }

    /**
     * Called from the Parcel constructor and parseGroupJsonObj. Any value is accepted without a
     * range check.
     */
    public void setFinish_count(int finish_count) {
        this.finish_count = finish_count;
    }
}
