/*
 * Converts between the app's ChatMessage and the letter and IM message types, and builds outgoing
 * messages from the current user held in UserManager. Bit 0x100000 of the code decides which
 * builder applies: buildGroupMessage requires it and buildLetterMessage rejects it. toBjcMessage
 * maps stored messages for display, and buildBjcMessage creates a local outgoing ChatMessage whose
 * sendState comes from getExpireState. The remaining helpers map IM error codes to app codes, map
 * names to type numbers, and refresh cached user records.
 */
package app.chat6;

import app.chat4.ChatPresenter;
import app.chat4.ChatMessage;

import app.net3.RoomInfo;
import app.net3.UserManager;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.userlist2.ListState;

import com.hl.letter.data.BaseMessage;
import com.hl.letter.data.DataController;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.MessageJsonUtil;

import io.rong.imlib.RongIMClient;

import letter.store.MessageDao;
import letter.store.MessageDao2;
import letter.store.MessageStore2;

import java.util.List;
import java.util.Map;

public class MessageUtils {
    /**
     * Throws unless bit 0x100000 is set in code, so 0x100001 passes and 0x000001 is rejected.
     * Sender fields come from the local user and target fields from user. createTime is the
     * current time, and timestamp is the same value as decimal text.
     */
    public static GroupMsg buildGroupMessage(int code, UserInfo user, boolean isSystem, List<String> members) throws IllegalArgumentException {
        RoomInfo local = UserManager.instance.getUser();
        if ((0x100000 & code) == 0) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        GroupMsg msg = new GroupMsg();
        msg.messageCode = code;
        MessageJsonUtil.appendTipText(msg);
        msg.mediaUrl = local.getUid();
        msg.title = user.userId;
        msg.targetId = user.userId;
        msg.extra = user.avatarUrl;
        msg.senderId = user.account;
        msg.direction = user.credit;
        msg.createTime = System.currentTimeMillis();
        msg.timestamp = TextHelper.appendLongAndString(new StringBuilder(), msg.createTime, "");
        msg.nickname = local.nickname;
        msg.messageType = (int) local.roomType;
        msg.picUrl = local.gender;
        msg.linkUrl = local.note;
        msg.extra = user.avatarUrl;
        msg.status = local.accountType;
        msg.atUserIds = members;
        msg.isPrivate = isSystem;
        msg.width = 1;
        msg.height = 1;
        // The unread count is read by casting AppRuntime.tracker to NotifyBridge, which throws
        // ClassCastException if the tracker is another type.
        msg.level = ((NotifyBridge) AppRuntime.tracker).getUnreadCount();
        msg.jsonExtra = UserManager.instance.getUser().city;
        // fileUrl carries the group id currently held by ChatMessageSender.
        msg.fileUrl = ChatMessageSender.getInstance().getCurrentGroupId();
        msg.remark = MessageJsonUtil.buildCachedJson();
        msg.flags = local.isAdmin;
        return msg;
    }

    /**
     * A null code maps to 261. A code equal to ChatPresenter.sendTimeoutCode is returned
     * unchanged. retryLimit and receiver-blacklisted map to 258, a blocked sensitive word to 281,
     * and in-your-blacklist to 259. Anything else stays 261. The checks run in this order, so if
     * sendTimeoutCode and retryLimit share a value, the raw value wins.
     */
    public static int mapErrorCode(RongIMClient.ErrorCode code) {
        int result = 261;
        if (code == null) {
            return 261;
        }
        if (ChatPresenter.sendTimeoutCode == code.getValue()) {
            result = code.getValue();
        } else {
            // Matching retryLimit skips the inner checks and falls through to 258.
            if (ChatPresenter.retryLimit != code.getValue()) {
                if (RongIMClient.ErrorCode.RC_MSG_BLOCKED_SENSITIVE_WORD.getValue() == code.getValue()) {
                    return 281;
                }
                if (RongIMClient.ErrorCode.LM_IN_YOUR_BLACKLISTED.getValue() == code.getValue()) {
                    return 259;
                }
                if (RongIMClient.ErrorCode.LM_IN_RECEIVER_BLACKLISTED.getValue() != code.getValue()) {
                    return result;
                }
            }
            result = 258;
        }
        return result;
    }

    public static ChatMessage toBjcMessage(BaseMessage msg, UserInfo myInfo, Map<String, UserInfo> cache, RoomInfo room) {
        ChatMessage bm = null;
        // A null msg returns null. Direction 2 becomes direction 1 with the room as sender and
        // myInfo supplying avatar, level and admin. Direction 1 becomes direction 0 with myInfo as
        // sender and the room as receiver. Any other direction leaves those fields at their
        // defaults, including a null receiverId.
        if(msg != null) {
            bm = new ChatMessage();
            if(msg.direction == 2) {
                bm.direction = 1;
                bm.senderId = room.getUid();
                bm.receiverId = msg.senderId;
                bm.avatarUrl = myInfo.avatarUrl;
                bm.level = myInfo.level;
                bm.admin = myInfo.priority == 1;
            } else if(msg.direction == 1) {
                bm.direction = 0;
                bm.senderId = myInfo.userId;
                bm.receiverId = room.getUid();
                bm.avatarUrl = room.note;
                bm.admin = room.isAdminUser();
            }

            if(cache != null) {
                // The cache is looked up by receiverId, so name and alias come from the other
                // party in either direction, while the flags still come from myInfo.
                UserInfo i = cache.get(bm.receiverId);
                if(i != null) {
                    bm.senderName = i.account;
                    bm.senderAlias = i.alias;
                    bm.senderFlags = myInfo.flagBits;
                }
            }

            bm.sendCount = myInfo.sendCount;
            bm.recvCount = myInfo.recvCount;
            int messageType = msg.msgType;
            bm.type = messageType;
            bm.targetId = msg.targetId;
            String extra = msg.extra;
            bm.extra = extra;
            String extra1 = msg.extra1;
            bm.extra1 = extra1;

            // The body is chosen by type. Types 2 and 14 parse text from extra, 3 an image from
            // extra, 13 rich content from extra, 4 voice from extra1, 5, 39 and 50 a file from
            // extra1, 6 video from extra1, and 7 location from extra1. Other types get no body.
            if (messageType != 2 && messageType != 14) {
                if (messageType == 3) {
                    bm.imageBody = ChatMessage.ImageBody.parse(extra);
                } else if (messageType == 4) {
                    bm.voiceBody = ChatMessage.VoiceBody.parse(extra1);
                } else if (messageType != 5 && messageType != 39 && messageType != 50) {
                    if (messageType == 6) {
                        bm.videoBody = ChatMessage.VideoBody.parse(extra1);
                    } else if (messageType == 7) {
                        bm.locationBody = ChatMessage.LocationBody.parse(extra1);
                    } else if (messageType == 13) {
                        bm.richBody = ChatMessage.RichBody.parse(extra);
                    }
                } else {
                    bm.fileBody = ChatMessage.FileBody.parse(extra1);
                }
            } else {
                bm.textBody = ChatMessage.parseText(extra);
            }

            bm.receivedTime = msg.receivedTime;
            bm.timestamp = msg.sentTime;
            // text and content share msg.content, and state and channel both take msg.channel.
            bm.text = bm.content = msg.content;
            bm.state = bm.channel = msg.channel;
            bm.sendState = msg.sendState;
            bm.miniVersion = msg.miniVersion;
            bm.version = msg.version;
        }

        // 返回结果
        return bm;
    }

    /**
     * Creates a local outgoing message with direction 0 and channel 263. content must be a String
     * or null, because of the cast. The uuid argument is passed to getExpireState as its fromId.
     */
    public static ChatMessage buildBjcMessage(Object content, String extra1, int type, long time, UserInfo mineInfo, RoomInfo targetInfo, int storeType, String uuid) {
        ChatMessage msg = new ChatMessage();
        msg.senderId = mineInfo.userId;
        msg.receiverId = targetInfo.getUid();
        msg.timestamp = time;
        msg.receivedTime = time;
        msg.level = targetInfo.accountType;
        msg.roomType = (int) targetInfo.roomType;
        msg.avatarUrl = targetInfo.note;
        msg.direction = 0;
        msg.channel = 263;
        msg.sendState = getExpireState(storeType, uuid, time);
        msg.text = msg.content = (String) content;
        // Types 24 and 1048610 (0x100022) carry extra1 in the extra field; every other type keeps
        // it in extra1.
        if (type == 24 || type == 1048610) {
            msg.extra = extra1;
        } else {
            msg.extra1 = extra1;
        }
        msg.type = type;
        msg.senderName = targetInfo.nickname;
        msg.senderAlias = mineInfo.alias;
        msg.senderFlags = mineInfo.flagBits;
        msg.sendCount = mineInfo.sendCount;
        msg.recvCount = mineInfo.recvCount;
        msg.cacheJson = MessageJsonUtil.buildCachedJson();
        msg.admin = targetInfo.isAdminUser();
        return msg;
    }

    /**
     * storeType 2 reads the last time from MessageStore2. Types 1 and 4 read a two-element array
     * from their DAO, write element 1 back when element 0 is not 1, and use element 1 as the
     * stored time. Any other type uses 0.
     */
    public static int getExpireState(int storeType, String fromId, long messageTime) {
        long storedTime;
        if (storeType == 2) {
            storedTime = MessageStore2.getInstance().getLastTime(fromId);
        } else if (storeType == 1) {
            MessageDao dao = MessageDao.getInstance();
            long[] cached = dao.queryLastTime(fromId);
            if (cached[0] != 1L) {
                dao.saveLastTime(fromId, cached[1]);
            }
            storedTime = cached[1];
        } else if (storeType == 4) {
            MessageDao2 dao = MessageDao2.getInstance();
            long[] cached = dao.loadCachedTimestamp(fromId);
            if (cached[0] != 1L) {
                dao.cacheTimestamp(fromId, cached[1]);
            }
            storedTime = cached[1];
        } else {
            storedTime = 0L;
        }
        long diff = messageTime - storedTime;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // 超过15分钟
        if (diff > 900000L) {
            return 1;
        }
        return 0;
    }

    public static int typeFromName(String str) {
        int newIndex = -1;
        // The hash code only picks a candidate and equals confirms it, so a colliding string still
        // maps to -1. A null str throws NullPointerException.
        switch(str.hashCode()) {
            case -1935712692:
                if(str.equals(StringDecoder.decode("", ""))) {
                    newIndex = 2;
                }
                break;
            case 49:
                if(str.equals(StringDecoder.decode("", ""))) {
                    newIndex = 0;
                }
                break;
            case 769087583:
                if(str.equals(StringDecoder.decode("", ""))) {
                    newIndex = 1;
                }
                break;
            case 1226481025:
                if(str.equals(StringDecoder.decode("", ""))) {
                    newIndex = 4;
                }
                break;
            case 1967741037:
                if(str.equals(StringDecoder.decode("", ""))) {
                    newIndex = 3;
                }
                break;
            default:
        }

        // Matched names map to 1, 2, 4, 3 and 6 in that case order; anything unmatched returns -1.
        switch(newIndex) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 6;
            default:
                return -1;
        }
    }


    /**
     * Acts only when existingUser and the current user are both non-null. A new record for self is
     * built from the remote data and keeps the cached credit if one exists.
     * existingUser.followCount acts as the operation: 1 or -5 store both self and existingUser, 4
     * stores only self, and any other value changes nothing.
     */
    public static void updateSelfInfo(Map<String, UserInfo> userCache, UserInfo existingUser) {
        RoomInfo selfInfo = UserManager.instance.getUser();
        boolean selfChecked = false;
        if (existingUser != null) {
            selfChecked = true;
        }
        selfChecked &= selfInfo != null;
        if (selfChecked) {
            UserInfo newInfo = UserInfo.fromRemote(selfInfo);
            UserInfo cached = userCache.get(selfInfo.getUid());
            if (cached != null) {
                newInfo.credit = cached.credit;
            }
            int opCode = existingUser.followCount;
            if (opCode == 1 || opCode == -5) {
                userCache.put(selfInfo.getUid(), newInfo);
                userCache.put(existingUser.userId, existingUser);
            } else if (opCode == 4) {
                userCache.put(selfInfo.getUid(), newInfo);
            }
        }
    }

    /**
     * This mirrors buildGroupMessage's layout: mediaUrl takes the receiver, title the sender, and
     * both senderId and nickname take senderName. The message type becomes messageCode and the
     * room type becomes messageType.
     */
    public static BaseMsg toBaseMsg(ChatMessage msg) {
        BaseMsg bm = new GroupMsg();
        bm.mediaUrl = msg.receiverId;
        bm.title = msg.senderId;
        bm.createTime = msg.timestamp;
        bm.timestamp = TextHelper.appendLongAndString(new StringBuilder(), msg.timestamp, "");
        bm.messageCode = msg.type;
        bm.displayText = msg.content;
        bm.senderId = bm.nickname = msg.senderName;
        bm.messageType = msg.roomType;

        bm.picUrl = msg.picUrl;
        bm.linkUrl = msg.avatarUrl;
        bm.status = msg.level;
        bm.width = 1;
        bm.height = 1;
        bm.localPath = msg.extra1;
        bm.extraJson = msg.extra;
        bm.level = ((NotifyBridge) AppRuntime.tracker).getUnreadCount();
        return bm;
    }

    /**
     * The inverse of buildGroupMessage: throws when bit 0x100000 is set, so 0x100001 is rejected
     * and 0x000001 passes. Sender fields come from the current user, while sendStatus, fileName
     * and flags come from targetUser.
     */
    public static LetterMsg buildLetterMessage(int code, UserInfo targetUser) throws IllegalArgumentException {
        RoomInfo mine = UserManager.instance.getUser();
        if ((0x100000 & code) != 0) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        LetterMsg bm = new LetterMsg();
        bm.messageCode = code;
        MessageJsonUtil.appendTipText(bm);
        bm.mediaUrl = mine.getUid(); // 媒体参数 == 自己的id
        bm.title = targetUser.userId;
        bm.createTime = System.currentTimeMillis();
        bm.timestamp = TextHelper.appendLongAndString(new StringBuilder(), bm.createTime, "");
        bm.nickname = mine.nickname;
        bm.messageType = (int) mine.roomType;
        bm.picUrl = mine.gender;
        bm.linkUrl = mine.note;
        bm.status = mine.accountType;
        bm.sendStatus = targetUser.statusCode;
        bm.width = 1;
        bm.height = 1;
        bm.level = ((NotifyBridge) AppRuntime.tracker).getUnreadCount();
        bm.jsonExtra = mine.city;
        bm.fileName = targetUser.alias;
        bm.level = ((NotifyBridge) AppRuntime.tracker).getUnreadCount();
        bm.remark = MessageJsonUtil.buildCachedJson();
        bm.flags = targetUser.priority;
        return bm;
    }

    /**
     * Copies list state into user in place: starred is true only when loaded equals 1, and the
     * refreshing and loading flags become 1 or 0. The updated user is then handed to
     * DataController.
     */
    public static void applyUserInfo(UserInfo user, ListState info) {
        user.starred = info.loaded == 1;
        user.statusCode = info.errorCode;
        user.readState = info.refreshing ? 1 : 0;
        user.pinState = info.loading ? 1 : 0;
        user.online = info.hasMore;
        user.blocked = info.empty;
        user.flagBits = info.version;
        user.mood = info.cursor;
        user.callCount = info.start;
        user.sendCount = info.mode;
        user.recvCount = info.end;
        DataController.getInstance().updateUserInfo(user);
    }
}
