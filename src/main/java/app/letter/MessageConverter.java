/*
 * Turns chat messages, chat items and group notifications into the UserInfo and RoomInfo records
 * used by conversation lists. Group messages and notifications are marked with followCount 4, and
 * letter messages with 1. Fields are copied across, and timestamps and gender are parsed from
 * strings. Badges are parsed from JSON payloads. When the current user is mentioned, or the
 * message is private, toUserInfo returns a GroupDetailBo's packed result instead of the plain
 * UserInfo. Sender names become a localized string when the sender is the current user.
 */
package app.letter;

import android.text.TextUtils;

import app.assets.ResourceHelper;
import app.strings.StringLookup;
import app.net3.BadgeStyle;
import app.net3.RequestManager;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.userlist2.ChatItem;
import app.text.StringBuilders;

import com.highlive.live.R;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.view.BO.GroupDetailBo;

import java.util.ArrayList;

import org.json.JSONObject;

public class MessageConverter {

    /**
     * Only a LetterMsg yields a badge. Code 1 reads the nested object from extraJson, and codes 5,
     * 14 and 20 read it from localPath. Any other code or message type returns null.
     */
    public static BadgeStyle extractMessageContent(BaseMsg msg) {
        BadgeStyle style = null;
        if (msg instanceof LetterMsg) {
            JSONObject object = null;
            try {
                if (msg.messageCode == 1) {
                    object = new JSONObject(msg.extraJson).optJSONObject(StringLookup.decode("", ""));
                }
                if (msg.messageCode == 5 || msg.messageCode == 14 || msg.messageCode == 20) {
                    object = new JSONObject(msg.localPath).optJSONObject(StringLookup.decode("", ""));
                }
            } catch (Exception e) {
                // an unparsable payload carries no badge
                object = null;
            }

            // A missing nested object leaves the style null instead of calling BadgeStyle.parse.
            if (object != null) {
                style = BadgeStyle.parse(object);
            }
        }
        return style;
    }

    /**
     * Copies a chat item's user fields into a RoomInfo, so a non-null item must carry a non-null
     * user.
     */
    public static RoomInfo convertToBoe(ChatItem item) {
        if (item == null) {
            return null;
        }
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.note = item.user.avatarUrl;
        roomInfo.status = item.user.status;
        roomInfo.nickname = item.user.account;
        roomInfo.gender = String.valueOf(item.user.gender);
        roomInfo.key = item.user.userId;
        roomInfo.accountType = item.user.level;
        roomInfo.serverCode = item.user.statusCode;
        // hasRecharged is derived from serverCode, so it must be computed after serverCode is
        // copied.
        roomInfo.hasRecharged = RoomInfo.isSpecialId50001(roomInfo.serverCode);
        roomInfo.bindFlag = item.user.msgType;
        // A pinned item maps to isAdmin 1, anything else to 0.
        roomInfo.isAdmin = item.isPinned() ? 1 : 0;
        if (roomInfo.nickname == null) {
            String tag = RoomInfo.errorTag;
        }

        // badgeInfo is set only when the user has a badge; otherwise it keeps RoomInfo's default.
        if (item.user.badge != null) {
            RequestManager.Payload payload = new RequestManager.Payload();
            payload.meta = item.user.badge;
            roomInfo.badgeInfo = payload;
        }

        return roomInfo;
    }

    /**
     * A null message gives null. A GroupMsg or LetterMsg fills its own fields, and any other
     * BaseMsg gets only the shared fields set after the branch. A timestamp that is not a decimal
     * number throws NumberFormatException, which is not caught here.
     */
    public static UserInfo toUserInfo(BaseMsg msg, boolean isFromPrivate) {
        if (msg == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        if (msg instanceof GroupMsg) {
            userInfo.followCount = 4;
            GroupMsg groupMsg = (GroupMsg) msg;
            userInfo.userId = groupMsg.targetId;
            userInfo.remark = userInfo.userId;
            userInfo.account = groupMsg.senderId;
            userInfo.avatarUrl = groupMsg.extra;
            // createTime is parsed only for private calls and is 0 otherwise.
            userInfo.createTime = isFromPrivate ? Long.parseLong(msg.timestamp) : 0;
            switch (msg.messageCode) {
                // these codes are shown as they are, without a sender prefix
                case 1048608:
                case 1048609:
                case 1048610:
                case 1048611:
                case 1048613:
                case 1048614:
                case 1048628:
                    userInfo.signature = msg.displayText;
                    break;
                default:
                    // Every other code is shown as "sender name, then display text". The sender
                    // name is the localized resource string when mediaUrl is the current user's
                    // id.
                    StringBuilder builder = new StringBuilder();
                    String senderName;
                    if (TextUtils.equals(UserManager.instance.getUserId(), msg.mediaUrl)) {
                        senderName = ResourceHelper.getInstance().getString(R.string.aaqqii);
                    } else {
                        senderName = msg.nickname;
                    }

                    StringBuilders.appendAll(builder, senderName, "", "");
                    userInfo.signature = builder.append(msg.displayText).toString();
                    break;
            }
        } else if (msg instanceof LetterMsg) {
            userInfo.followCount = 1;
            // The private and non-private calls read different message fields for userId and
            // alias: mediaUrl and jsonExtra for private, title and fileName otherwise.
            userInfo.userId = isFromPrivate ? msg.mediaUrl : msg.title;
            userInfo.account = msg.nickname;
            try {
                userInfo.gender = Integer.parseInt(msg.picUrl);
            } catch (NumberFormatException e) {
                // A picUrl that does not parse as an int falls back to ChatKeys.maxCount instead
                // of failing.
                userInfo.gender = ChatKeys.maxCount;
            }
            userInfo.avatarUrl = msg.linkUrl;
            userInfo.level = msg.status;
            userInfo.alias = isFromPrivate ? msg.jsonExtra : msg.fileName;
            userInfo.statusCode = msg.sendStatus;
            userInfo.status = msg.messageType;
            userInfo.signature = msg.displayText;
            // Only a readStatus of exactly 1 counts as read; any other value maps to 0.
            userInfo.readState = msg.readStatus == 1 ? 1 : 0;
            userInfo.unreadCount = msg.subType;
            userInfo.joinState = msg.flagB;
            userInfo.roleType = msg.flagA;
            userInfo.msgType = msg.duration;
            userInfo.priority = msg.flags;
            // Private calls take the badge from the message payload through extractMessageContent.
            // Other calls parse extraInfo, and only when it is non-empty.
            if (isFromPrivate) {
                userInfo.badge = extractMessageContent(msg);
            }
            if (!isFromPrivate && !TextUtils.isEmpty(msg.extraInfo)) {
                userInfo.badge = BadgeStyle.parse(msg.extraInfo);
            }
            // For code 24 in a private call, the feed's tag becomes lastMsgTime. groupName prefers
            // detail.link and falls back to detail.color when link is empty. A non-numeric tag is
            // caught before groupName is set, so groupName stays unset.
            if (msg.messageCode == 24 && isFromPrivate) {
                MessageJsonUtil.FeedInfo feedInfo = MessageJsonUtil.parseFeedInfo(msg.extraJson);
                try {
                    if (feedInfo != null) {
                        userInfo.lastMsgTime = Long.parseLong(feedInfo.tag);
                        if (feedInfo.detail != null) {
                            userInfo.groupName = TextUtils.isEmpty(feedInfo.detail.link) ? feedInfo.detail.color : feedInfo.detail.link;
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        }
        // Set for every message type; muteType simply carries the message code.
        userInfo.lastActiveTime = Long.parseLong(msg.timestamp);
        userInfo.muteType = msg.messageCode;
        // Entered when the message mentions anyone or is private.
        if (msg.atUserIds != null && msg.atUserIds.size() != 0 || msg.isPrivate) {
            // a private message always counts as mentioning the current user
            if (msg.isPrivate) {
                // This replaces the message's own mention list, so the caller's message object is
                // changed.
                msg.atUserIds = new ArrayList<>();
                msg.atUserIds.add(UserManager.instance.getUserId());
            }
            // The first id equal to the current user's id wraps userInfo in a GroupDetailBo. Its
            // AtMeInfo records mediaUrl and the parsed timestamp, and packExtraInfo's result is
            // returned. With no match the plain userInfo is returned.
            for (String uid : msg.atUserIds) {
                if (TextUtils.equals(uid, UserManager.instance.getUserId())) {
                    GroupDetailBo groupDetailBo = new GroupDetailBo();
                    groupDetailBo.userInfo = userInfo;
                    groupDetailBo.atMeList = groupDetailBo.atMeList;
                    GroupDetailBo.AtMeInfo atMeInfo = new GroupDetailBo.AtMeInfo();
                    atMeInfo.name = msg.mediaUrl;
                    atMeInfo.time = Long.parseLong(msg.timestamp);
                    groupDetailBo.atMeList.add(atMeInfo);
                    return groupDetailBo.packExtraInfo();
                }
            }
        }
        return userInfo;
    }

    /**
     * Builds a group entry (followCount 4) from a notification, and returns null for a null
     * content.
     */
    public static UserInfo notificationToUserInfo(BaseNotificationMsgContent content) {
        if (content == null) {
            return null;
        }

        UserInfo userInfo = new UserInfo();
        userInfo.followCount = 4;
        userInfo.userId = content.gid;
        userInfo.account = content.gname;
        userInfo.avatarUrl = content.gavatar;
        // Types 7 and 4 get a sender prefix: the localized string when uid is the current user,
        // otherwise uname. A decoded separator follows before the display content.
        if (content.getType() == 7 || content.getType() == 4) {
            StringBuilder builder = new StringBuilder();
            if (TextUtils.equals(UserManager.instance.getUserId(), content.uid)) {
                builder.append(ResourceHelper.getInstance().getString(R.string.aaqqii));
            } else {
                builder.append(content.uname);
            }
            builder.append(StringLookup.decode("", "")).append(content.buildChatDisplayContent());
            userInfo.signature = builder.toString();
        } else {
            userInfo.signature = content.buildChatDisplayContent();
        }

        if (content.getType() == 111) {
            // Type 111 gets muteType 1048628, which toUserInfo also treats as a code shown without
            // a sender prefix.
            userInfo.muteType = 1048628;
        }
        userInfo.lastActiveTime = content.time;
        // rank carries the group type, and lastActiveTime is taken as a long directly, with no
        // parsing.
        userInfo.rank = content.getGtype();
        return userInfo;
    }
}
