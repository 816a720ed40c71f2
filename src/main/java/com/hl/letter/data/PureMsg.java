/*
 * Wraps a BaseMessage, a UserInfo and an optional payload, tagged with a type code. The codes are
 * 1 for letters and the deprecated room-enter form, 2 for system notices, 4 for group messages and
 * 7 for the id-only form. Each source constructor starts from a fresh empty UserInfo and
 * BaseMessage, then copies fields from its source. Many values are mirrored into both objects,
 * such as receivedTime into lastActiveTime and msgType into muteType. The Parcel constructor reads
 * type, user, message and payload in writeToParcel order, and on failure it logs and starts a
 * background log upload instead of throwing.
 */
package com.hl.letter.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.widget.c_2;

import app.net3.BadgeStyle;
import app.chat6.UrlHelper;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.letter.MessageConverter;
import app.request2.RoomEnterRequest;
import app.AppRuntime;
import app.task5.ThreadPools;
import app.strings.StringLookup;
import app.stats3.ReportUtils;

import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.message.rong.MessageJsonUtil;

import java.util.Objects;

public class PureMsg implements Parcelable {
    public BaseMessage message;
    public int type;
    public UserInfo userInfo;
    /**
     * Holds the source GroupMsg or LetterMsg when built from one, and stays null for every other
     * constructor.
     */
    public Parcelable payload;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, userInfo, message, payload, and the Parcel constructor depends on it.
        dest.writeInt(this.type);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.message, flags);
        // writeParcelable stores the payload's concrete class, so a GroupMsg or LetterMsg comes
        // back as that same type.
        dest.writeParcelable(this.payload, flags);
    }


    /**
     * Copies the request's fields into the message and the given user's profile into a new
     * UserInfo. followCount is fixed at 1 to match the type.
     */
    @Deprecated
    public PureMsg(RoomEnterRequest board, UserInfo item, int channel, long time) {
        this.userInfo = new UserInfo();
        this.message = new BaseMessage();
        this.payload = null;
        this.type = 1;
        this.message.senderId = board.userId;
        this.message.direction = 1;
        this.message.status = 1;
        this.message.msgType = board.platform;
        this.message.content = board.token;
        this.message.sentTime = time;
        this.message.receivedTime = board.deadline;
        this.message.channel = channel;
        this.message.version = board.mode;
        this.message.miniVersion = board.flags;
        this.message.extra1 = board.description;
        this.message.ext = board.title;
        this.userInfo.statusCode = item.statusCode;
        this.userInfo.signature = item.signature;
        this.userInfo.userId = item.userId;
        this.userInfo.status = item.status;
        this.userInfo.avatarUrl = item.avatarUrl;
        // The user's lastActiveTime takes board.deadline through message.receivedTime, so that
        // field must be assigned first.
        this.userInfo.lastActiveTime = this.message.receivedTime;
        this.userInfo.muteType = this.message.msgType;
        this.userInfo.account = item.account;
        this.userInfo.gender = item.gender;
        this.userInfo.level = item.level;
        this.userInfo.followCount = 1;
        this.userInfo.alias = item.alias;
        this.userInfo.flagBits = item.flagBits;
        this.userInfo.mood = item.mood;
        this.userInfo.priority = item.priority;
        this.userInfo.badge = item.badge;
    }

    public PureMsg(Parcel in) {
        // These defaults are set before the try. If a read fails, the fields already read keep
        // their values and the later ones keep these defaults.
        this.userInfo = new UserInfo();
        this.message = new BaseMessage();
        this.payload = null;
        try {
            this.type = in.readInt();
            this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
            this.message = in.readParcelable(BaseMessage.class.getClassLoader());
            // The payload is resolved with BaseMsg's class loader.
            this.payload = in.readParcelable(BaseMsg.class.getClassLoader());
        } catch (Exception e) {
            StringBuilder retVal = c_2.t(e);
            retVal.append(StringLookup.lookup("", ""));
            retVal.append(e.getMessage());
            retVal.append(StringLookup.lookup("", ""));
            // The error report carries the exception message plus dumps of the user and message,
            // each printed as an empty string when null.
            ChatHelper.appendKeyAndSeed(retVal, userInfo != null ? userInfo.toString() : "", "", "");
            UrlHelper.logError(2022, 1, retVal.append(message != null ? this.message.toString() : "").toString());
            // The log upload runs on a separately started named thread, so the constructor does
            // not wait for it.
            ThreadPools.startNamedThread(new Runnable() {
                @Override
                public void run() {
                    Objects.requireNonNull(AppRuntime.tracker);
                    ReportUtils.INSTANCE.uploadLogFile();
                }
            }, StringLookup.lookup("", ""), 10);
        }
    }

    /**
     * Builds a system notice with type 2 and direction 2, with sentTime fixed at 0 and
     * receivedTime taken from the notice.
     */
    public PureMsg(LetterSysMsgContent notify, int state) {
        this.userInfo = new UserInfo();
        this.message = new BaseMessage();
        this.payload = null;
        this.type = 2;
        this.message.senderId = notify.sid;
        this.message.msgType = notify.type;
        this.message.extra = notify.extra;
        this.message.status = state;
        this.message.direction = 2;
        this.message.sentTime = 0L;
        this.message.extra1 = notify.extra1;
        this.message.version = notify.version;
        this.message.miniVersion = notify.miniversion;
        // Long.parseLong is not guarded here, so a notice whose time is not a number makes the
        // constructor throw NumberFormatException.
        this.message.receivedTime = Long.parseLong(notify.time);
        this.message.content = notify.content;
        this.userInfo.userId = notify.sid;
        this.userInfo.lastActiveTime = this.message.receivedTime;
        this.userInfo.muteType = this.message.msgType;
        // followCount mirrors type, so it is 2 for every notice.
        this.userInfo.followCount = this.type;
    }

    /**
     * Builds a group message of type 4. The caller gives status, direction and channel, and the
     * GroupMsg itself becomes the payload.
     */
    public PureMsg(GroupMsg board, int status, int direction, int channel) {
        this.userInfo = new UserInfo();
        this.message = new BaseMessage();
        this.payload = null;
        this.type = 4;
        this.payload = board;
        this.userInfo.userId = board.targetId;
        this.userInfo.signature = board.displayText;
        try {
            // The timestamp is parsed as a double and truncated, so "12.7" gives 12. A null or
            // non-numeric value falls back to the current time.
            Double timeText = Double.parseDouble(board.timestamp);
            this.userInfo.lastActiveTime = timeText.longValue();
        } catch (Exception ex) {
            this.userInfo.lastActiveTime = System.currentTimeMillis();
        }
        this.userInfo.followCount = 4;
        this.userInfo.muteType = board.messageCode;
        this.userInfo.alias = board.jsonExtra;
        this.userInfo.flagBits = board.level;
        this.userInfo.seqNo = this.message.status == 1 ? 0 : 1;
        this.userInfo.mood = board.remark;
        this.userInfo.priority = board.flags;
        this.message.targetId = board.targetId;
        this.message.content = board.displayText;
        // The sender id comes from the group message's mediaUrl field.
        this.message.senderId = board.mediaUrl;
        this.message.sentTime = board.createTime;
        // receivedTime reuses the lastActiveTime resolved above, so it holds the fallback time
        // whenever parsing failed.
        this.message.receivedTime = this.userInfo.lastActiveTime;
        this.message.msgType = board.messageCode;
        this.message.extra = board.extraJson;
        this.message.status = status;
        this.message.version = board.width;
        this.message.miniVersion = board.height;
        this.message.extra1 = board.localPath;
        this.message.direction = direction;
        this.message.channel = channel;
        this.message.ext = board.errorMsg;
    }

    /**
     * Builds a letter of type 1. channel 1 takes the id from title and the alias from fileName,
     * while other channels use mediaUrl and jsonExtra. channel is also stored as direction, and
     * moduleType is stored as the message's channel.
     */
    public PureMsg(LetterMsg row, int channel, int state, int moduleType) {
        this.userInfo = new UserInfo();
        this.message = new BaseMessage();
        this.payload = null;
        this.type = 1;
        this.payload = row;
        this.message.content = row.displayText;
        this.message.senderId = channel == 1 ? row.title : row.mediaUrl;
        this.message.sentTime = row.createTime;
        // The timestamp is parsed without a guard, so a non-numeric value makes the constructor
        // throw.
        this.message.receivedTime = Long.parseLong(row.timestamp);
        this.message.msgType = row.messageCode;
        this.message.direction = channel;
        this.message.extra = row.extraJson;
        this.message.status = state;
        this.message.version = row.width;
        this.message.miniVersion = row.height;
        this.message.extra1 = row.localPath;
        this.message.channel = moduleType;
        this.message.ext = row.errorMsg;
        this.userInfo.userId = channel == 1 ? row.title : row.mediaUrl;
        this.userInfo.account = row.nickname;
        try {
            // picUrl must hold a number to become gender. A null or non-numeric value falls back
            // to ChatKeys.maxCount.
            this.userInfo.gender = Integer.parseInt(row.picUrl);
        } catch (NumberFormatException e) {
            this.userInfo.gender = ChatKeys.maxCount;
        }
        this.userInfo.avatarUrl = row.linkUrl;
        this.userInfo.level = row.status;
        this.userInfo.statusCode = row.sendStatus;
        this.userInfo.status = row.messageType;
        this.userInfo.signature = row.displayText;
        this.userInfo.lastActiveTime = Long.parseLong(row.timestamp);
        this.userInfo.followCount = this.type;
        this.userInfo.muteType = this.message.msgType;
        // Any readStatus other than 1 is normalized to 0.
        this.userInfo.readState = row.readStatus == 1 ? 1 : 0;
        this.userInfo.unreadCount = row.subType;
        this.userInfo.joinState = row.flagB;
        this.userInfo.roleType = row.flagA;
        this.userInfo.alias = channel == 1 ? row.fileName : row.jsonExtra;
        this.userInfo.flagBits = row.level;
        this.userInfo.msgType = row.duration;
        // status is already set above, so state 1 gives seqNo 0 and any other state, such as 3,
        // gives 1.
        this.userInfo.seqNo = this.message.status != 1 ? 1 : 0;
        this.userInfo.mood = row.remark;
        this.userInfo.priority = row.flags;
        // channel 2 derives the badge from the message content, and channel 1 parses extraInfo
        // only when it is non-empty. At most one of these branches runs.
        if (channel == 2) {
            this.userInfo.badge = MessageConverter.extractMessageContent(row);
        }
        if (channel == 1 && !TextUtils.isEmpty(row.extraInfo)) {
            this.userInfo.badge = BadgeStyle.parse(row.extraInfo);
        }
        // A feed letter, code 24 on channel 2, adds the feed's last time and group name from its
        // JSON extra. The name is detail.link when set, and detail.color otherwise.
        if (row.messageCode == 24 && channel == 2) {
            MessageJsonUtil.FeedInfo bean = MessageJsonUtil.parseFeedInfo(row.extraJson);
            if (bean != null) {
                try {
                    // If tag is not numeric, the parse throws before groupName is assigned, so
                    // both fields stay unset.
                    this.userInfo.lastMsgTime = Long.parseLong(bean.tag);
                    if (bean.detail != null) {
                        this.userInfo.groupName = TextUtils.isEmpty(bean.detail.link) ? bean.detail.color : bean.detail.link;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Builds a bare reference of type 7 that carries only ids and codes. content holds the message
     * id, status holds moduleType, receivedTime holds sentTime, and extra holds flag converted to
     * text by TextHelper.concatIntString.
     */
    public PureMsg(String targetId, String senderId, int msgType, String messageId, int moduleType, long sentTime, int flag) {
        this.userInfo = new UserInfo();
        this.message = new BaseMessage();
        this.payload = null;
        this.type = 7;
        // Only userId is filled on the UserInfo, and every other profile field keeps its default.
        this.userInfo.userId = targetId;
        this.message.targetId = targetId;
        this.message.senderId = senderId;
        this.message.msgType = msgType;
        this.message.content = messageId;
        this.message.status = moduleType;
        this.message.receivedTime = sentTime;
        this.message.extra = TextHelper.concatIntString(flag, "");
    }


    public static final Parcelable.Creator<PureMsg> CREATOR = new Parcelable.Creator<PureMsg>() {
        @Override
        public PureMsg createFromParcel(Parcel source) {
            return new PureMsg(source);
        }

        @Override
        public PureMsg[] newArray(int size) {
            return new PureMsg[size];
        }
    };
}
