/*
 * Connects incoming IM traffic and outgoing sends to one open chat screen. The listener callbacks
 * check each incoming item against the conversation shown by chatTarget. Matching items are posted
 * to mainHandler, turned into a ChatMessage and appended to the list, and some also update
 * ChatActivity through chatView. Outgoing ChatMessages go through sendMessage, which picks a path
 * by type: a room request, a letter send or an IM send through ChatMessageSender. The send
 * callbacks write a status back to the list and raise successCount or failureCount, which
 * saveSettings later reads. release clears chatTarget, chatView and sendListener, and the
 * null-guarded paths then skip the screen.
 */
package app.chat4;

import android.content.ContentValues;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import app.net3.RoomInfo;
import app.net3.UserManager;
import app.bridge2.NotifyBridge;
import util.strings.StringDecoder;
import constants.Constants;
import app.dialog10.DialogFactory;
import events.EventDispatcher;
import app.format.TextHelper;
import app.AppRuntime;
import app.chat6.AdminManageHandler;
import app.chat6.ChatMessageSender;
import app.chat6.LetterMsgHandler;
import im.MessageListener;
import app.chat6.MessageUtils;
import keys.KeyJoiner;
import app.legion.LegionManager;
import app.live.room.LiveInfo;
import app.selvitec.params.IndexFlagParam;
import app.request2.RoomEnterRequest;
import app.assets.ResourceHelper;
import app.task5.MainHandler;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ChatUtils;
import app.util2.TaskRunnable;

import com.highlive.live.R;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.letter.message.rong.notification.AdminManageMsgContent;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.message.rong.notification.SelviTecInviteConnectBeamMessage;
import com.hl.letter.message.rong.notification.DismissGroupMsgContent;
import com.hl.letter.message.rong.notification.GroupInfoMsgContent;
import com.hl.letter.message.rong.notification.GroupMuteMsgContent;
import com.hl.letter.message.rong.notification.InviteNewUserEventMessage;
import com.hl.letter.message.rong.notification.LeaveGroupMsgContent;
import com.hl.letter.message.rong.notification.LegionBoxProgressMsgContent;
import com.hl.letter.message.rong.notification.DordeVexRewardMsgContent;
import com.hl.letter.message.rong.notification.NVIPToolsMsgContent;
import com.hl.letter.message.rong.notification.TeamPKUpLiveInviteMessage;
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent;
import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent;
import com.live.imutil.IMManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatPresenter implements LetterMsgHandler, MessageListener {

    public static int retryLimit = 405;
    public static int sendTimeoutCode = 22406;
    public static String logTag = StringDecoder.decode("", "");
    /**
     * Raised by the onError callback in dispatchMessage and by SendResultTask on every failed
     * send; saveSettings reads it.
     */
    public int failureCount;
    public String selfUserId;
    /**
     * Raised by the onSuccess callback in dispatchMessage and by SendResultTask when a letter send
     * succeeds.
     */
    public int successCount;
    public MessageQueue messageQueue;
    /**
     * Starts at -1, and saveSettings returns at once while it is still -1. Otherwise 50001, 50003,
     * 50008 and 50009 map to result types 3, 4, 1 and 2, and any other value maps to 0.
     */
    public int pendingType;
    /**
     * Raised by dispatchMessage for messageCode 1048581 as soon as the send is issued, whatever
     * its outcome.
     */
    public int sentTypeOneCount;
    /**
     * Raised by dispatchMessage for messageCode 1048577 as soon as the send is issued, whatever
     * its outcome.
     */
    public int sentTypeTwoCount;
    /**
     * Set to true by the constructor and to false by release.
     */
    public boolean active;
    /**
     * Every use casts this to MessageAdapter. While it is null, the incoming handlers drop their
     * messages and the send callbacks skip the list update.
     */
    public ChatTarget chatTarget;
    /**
     * Every use casts this to GroupMuteListener to reach its chatActivity.
     */
    public ChatView chatView;
    public ChatHost chatHost;
    public SendListener sendListener;
    /**
     * Compared with a group targetId in the 1048613 branch and with a system message sid, and
     * written out by saveSettings.
     */
    public String conversationId;
    public String targetId;
    /**
     * Must be set before sendMessage sends a letter or group type and before saveSettings runs,
     * because those paths read its fields directly.
     */
    public UserInfo currentUser;
    /**
     * userToken and deviceToken are only passed on to sendLetterRequest in dispatchToServer.
     */
    public String userToken;
    public String deviceToken;
    /**
     * Incoming messages and letter-send results are posted here before they touch the list or the
     * activity.
     */
    public Handler mainHandler;

    /**
     * selfUserId is read once, here. onLetterMsg later accepts only letters whose title equals it.
     * pendingType -1 keeps saveSettings from doing anything until a type is assigned.
     */
    public ChatPresenter(Handler handler) {
        StringDecoder.decode("", "");
        this.sendListener = null;
        this.selfUserId = UserManager.instance.getUserId();
        this.active = true;
        this.pendingType = -1;
        this.successCount = 0;
        this.failureCount = 0;
        this.mainHandler = handler;
        StringDecoder.decode("", "");
    }

    /**
     * True only when neither string is null or empty. For example, ("a", "b") gives true and ("a",
     * "") gives false.
     */
    public static boolean bothNotEmpty(String str, String str2) {
        return (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) ? false : true;
    }

    /**
     * Copies a GroupMsg onto a ChatMessage field by field and returns null for null input.
     * direction is always 1 here. Long.parseLong throws NumberFormatException if timestamp is null
     * or not numeric, and nothing in this method catches it.
     */
    public static ChatMessage toChatMessage(GroupMsg groupMsg) {
        if (groupMsg == null) {
            return null;
        }
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.type = groupMsg.messageCode;
        chatMessage.targetId = groupMsg.targetId;
        // text and content both receive displayText.
        chatMessage.text = chatMessage.content = groupMsg.displayText;
        chatMessage.avatarUrl = groupMsg.linkUrl;
        chatMessage.level = groupMsg.messageType;
        chatMessage.groupId = groupMsg.title;
        chatMessage.sendStatus = groupMsg.sendStatus;
        chatMessage.timestamp = Long.parseLong(groupMsg.timestamp);
        chatMessage.senderId = groupMsg.mediaUrl;
        chatMessage.status = groupMsg.status;
        chatMessage.direction = 1;
        chatMessage.miniVersion = groupMsg.height;
        chatMessage.version = groupMsg.width;
        chatMessage.extra = groupMsg.extraJson;
        chatMessage.extra1 = groupMsg.localPath;
        chatMessage.nickname = groupMsg.nickname;
        chatMessage.jsonExtra = groupMsg.jsonExtra;
        chatMessage.attachLevel = groupMsg.level;
        chatMessage.fileUrl = groupMsg.fileUrl;
        chatMessage.remark = groupMsg.remark;
        return chatMessage;
    }

    /**
     * Uses the same mapping as toChatMessage, except that it does not copy targetId or fileUrl but
     * does copy createTime and flags. It also returns null for null input and has the same
     * parseLong failure on a bad timestamp.
     */
    public static ChatMessage toChatMessageFromLetter(LetterMsg letterMsg) {
        if (letterMsg == null) {
            return null;
        }
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.type = letterMsg.messageCode;
        chatMessage.text = chatMessage.content = letterMsg.displayText;
        chatMessage.avatarUrl = letterMsg.linkUrl;
        chatMessage.level = letterMsg.messageType;
        chatMessage.groupId = letterMsg.title;
        chatMessage.sendStatus = letterMsg.sendStatus;
        chatMessage.timestamp = Long.parseLong(letterMsg.timestamp);
        chatMessage.senderId = letterMsg.mediaUrl;
        chatMessage.status = letterMsg.status;
        chatMessage.direction = 1;
        chatMessage.miniVersion = letterMsg.height;
        chatMessage.version = letterMsg.width;
        chatMessage.extra1 = letterMsg.localPath;
        chatMessage.extra = letterMsg.extraJson;
        chatMessage.nickname = letterMsg.nickname;
        chatMessage.jsonExtra = letterMsg.jsonExtra;
        chatMessage.attachLevel = letterMsg.level;
        chatMessage.createTime = letterMsg.createTime;
        // For types 39 and 50 only, a name card is parsed from extra1, which holds the letter's
        // localPath.
        if (chatMessage.type == 39 || chatMessage.type == 50) {
            chatMessage.nameCard = ChatMessage.NameCardParser.parse(chatMessage.extra1);
        }
        chatMessage.remark = letterMsg.remark;
        // hasFlag is true only when flags is exactly 1, so 0, 2 or any other value gives false.
        chatMessage.hasFlag = letterMsg.flags == 1;
        return chatMessage;
    }

    /**
     * Builds an outgoing LetterMsg. title takes the recipient's userId and sendStatus takes its
     * statusCode, so userInfo must not be null. width and height are fixed at 1, and level comes
     * from NotifyBridge.getUnreadCount.
     */
    public static LetterMsg toLetterMsg(ChatMessage chatMessage, UserInfo userInfo) {
        LetterMsg letterMsg = new LetterMsg();
        letterMsg.mediaUrl = chatMessage.senderId;
        letterMsg.title = userInfo.userId;
        letterMsg.createTime = chatMessage.createTime;
        // timestamp is the createTime value turned into a string, so the two always agree.
        letterMsg.timestamp = TextHelper.appendLongAndString(new StringBuilder(), chatMessage.createTime, "");
        letterMsg.messageCode = chatMessage.type;
        letterMsg.displayText = chatMessage.content;
        letterMsg.nickname = chatMessage.nickname;
        letterMsg.messageType = chatMessage.level;
        letterMsg.picUrl = chatMessage.picUrl;
        letterMsg.linkUrl = chatMessage.avatarUrl;
        letterMsg.status = chatMessage.status;
        letterMsg.sendStatus = userInfo.statusCode;
        letterMsg.width = 1;
        letterMsg.height = 1;
        letterMsg.extraJson = chatMessage.extra;
        letterMsg.localPath = chatMessage.extra1;
        letterMsg.level = ((NotifyBridge) AppRuntime.tracker).getUnreadCount();
        return letterMsg;
    }

    /**
     * Builds a RoomEnterRequest with its last two constructor arguments fixed at 1 and sets
     * startTime11 to the current wall-clock time.
     */
    public static RoomEnterRequest buildSendTask(String str, String str2, String str3, int i, String str4) {
        RoomEnterRequest roomEnterRequest = new RoomEnterRequest(str, str2, str3, i, str4, 1, 1);
        roomEnterRequest.startTime11 = System.currentTimeMillis();
        return roomEnterRequest;
    }

    /**
     * Both helpers return the value held before the increment. For example, a failureCount of 2
     * returns 2 and leaves 3. They are static so that callbacks outside this class, such as
     * SendResultTask, can update the counters.
     */
    public static int incrementFailureCount(ChatPresenter chatPresenter) {
        int i = chatPresenter.failureCount;
        chatPresenter.failureCount = i + 1;
        return i;
    }

    public static int incrementSuccessCount(ChatPresenter chatPresenter) {
        int i = chatPresenter.successCount;
        chatPresenter.successCount = i + 1;
        return i;
    }

    /**
     * Accepts a group message only when its targetId is non-empty and equals the id the open list
     * returns from getUserId. The list and activity work is posted to mainHandler, but sendStep is
     * set on the calling thread right after posting, before that work has run.
     */
    @Override
    public void onGroupMsg(final GroupMsg groupMsg) {
        if (groupMsg == null || TextUtils.isEmpty(groupMsg.targetId) || this.chatTarget == null || !TextUtils.equals(groupMsg.targetId, ((MessageAdapter) this.chatTarget).getUserId())) {
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChatMessage chatMessage = toChatMessage(groupMsg);
                ((MessageAdapter) chatTarget).addMessage(chatMessage);
                // For 1048608 the message is also saved through ChatUtils.saveChatRecord, keyed by
                // targetId and senderId.
                if (groupMsg.messageCode == 1048608) {
                    ChatUtils.saveChatRecord(1, groupMsg.targetId, "", 0, groupMsg.senderId, "", 2);
                }
                // For 1048609 the group info is reloaded, but only once the activity has a
                // userInfo.
                if (groupMsg.messageCode == 1048609 && chatView != null) {
                    ChatActivity chatActivity = ((GroupMuteListener) chatView).chatActivity;
                    if (chatActivity.userInfo != null) {
                        chatActivity.loadGroupInfo();
                    }
                }
                // Applies only when targetId equals the current user's frameUrl. If that is also
                // the open conversation, a code is parsed from extraJson, written into
                // userInfo.extra, shown on blockButton, and then either shown as a dialog or the
                // room is persisted. Any other target only has its room persisted.
                if (TextUtils.equals(groupMsg.targetId, UserManager.instance.getUser().frameUrl) && groupMsg.messageCode == 1048613 && chatView != null) {
                    if (groupMsg.targetId.equals(conversationId)) {
                        // If userInfo.extra is not valid JSON, the JSONException is printed and
                        // extra stays as it was. The label and the dialog still use parseCode.
                        int parseCode = GroupMsg.parseCode(groupMsg.extraJson);
                        GroupMuteListener viewHandler = (GroupMuteListener) chatView;
                        ChatActivity chatActivity = viewHandler.chatActivity;
                        String str = chatActivity.userInfo.extra;
                        try {
                            JSONObject jSONObject = new JSONObject(str);
                            jSONObject.put(KeyJoiner.join("", ""), parseCode);
                            chatActivity.userInfo.extra = jSONObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        viewHandler.chatActivity.blockButton.showLabel(((NotifyBridge) AppRuntime.tracker).getPaletteName(parseCode));
                        // The action dialog opens only when the activity's state is 2; in any
                        // other state the current room is persisted instead.
                        if (((ActivityLifecycleTracker2) AppRuntime.tracker).getActivityState(viewHandler.chatActivity) == 2) {
                            viewHandler.chatActivity.showActionDialog(parseCode);
                        } else {
                            ChatMessageSender.getInstance().persistCurrentRoom(viewHandler.chatActivity.userInfo.userId);
                        }
                    } else {
                        ChatMessageSender.getInstance().persistCurrentRoom(groupMsg.targetId);
                    }
                }
                // For 1048611 the status badge is reloaded.
                if (groupMsg.messageCode == 1048611 && chatView != null) {
                    ChatActivity chatActivity2 = ((GroupMuteListener) chatView).chatActivity;
                    String tag = ChatActivity.TAG3;
                    chatActivity2.loadStatusBadge();
                }
            }
        });
        groupMsg.sendStep = 1;
    }

    /**
     * Ignores letters whose title or mediaUrl is empty. Only a letter addressed to selfUserId and
     * sent by the user the list shows is appended, and only that case sets sendStep to 1.
     */
    @Override
    public void onLetterMsg(final LetterMsg letterMsg) {
        if (letterMsg == null || !bothNotEmpty(letterMsg.title, letterMsg.mediaUrl) || this.chatTarget == null) {
            return;
        }
        if (TextUtils.equals(letterMsg.title, this.selfUserId) && TextUtils.equals(letterMsg.mediaUrl, ((MessageAdapter) this.chatTarget).getUserId())) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatMessage chatMessage = toChatMessageFromLetter(letterMsg);
                    ((MessageAdapter) chatTarget).addMessage(chatMessage);
                }
            });
            letterMsg.sendStep = 1;
        }
    }

    /**
     * Routes a ChatMessage by type. Type 1 goes as a room request, 5, 14, 20 and 61 as letters
     * over IM, 24 as a letter to the server, and five group codes as a GroupMsg. A null message or
     * any other type returns without sending anything.
     */
    public void sendMessage(ChatMessage chatMessage) {
        String str = "";
        if (chatMessage == null) {
            return;
        }
        switch (chatMessage.type) {
            case 1:
                // j keeps the createTime from before the message is restamped with the current
                // time. MessageSendCallback receives j and the message together.
                long j = chatMessage.createTime;
                chatMessage.createTime = System.currentTimeMillis();
                RoomEnterRequest roomEnterRequest = new RoomEnterRequest(chatMessage.senderId, chatMessage.groupId, chatMessage.content, 1);
                roomEnterRequest.startTime11 = chatMessage.createTime;
                ChatMessageSender.getInstance().submitRequest(roomEnterRequest, new MessageSendCallback(this, j, chatMessage));
                return;
            // Passing z = true to dispatchMessage keeps it from adding a second local entry to the
            // list.
            case 5:
            case 14:
            case 20:
            case 61:
                dispatchMessage(toLetterMsg(chatMessage, this.currentUser), true);
                return;
            // The feed info is parsed from extra, and its detail's name and style go to
            // sendLetterRequest along with the letter.
            case 24:
                LetterMsg letterMsg = toLetterMsg(chatMessage, this.currentUser);
                MessageJsonUtil.FeedInfo.FeedDetail detail = MessageJsonUtil.parseFeedInfo(chatMessage.extra).detail;
                dispatchToServer(letterMsg, true, detail.name, detail.style);
                return;
            // targetId and title both take currentUser.userId. Several sender fields come from
            // currentUser, and the rest come from the ChatMessage.
            case 1048577:
            case 1048581:
            case 1048590:
            case 1048596:
            case 1048637:
                GroupMsg groupMsg2 = new GroupMsg();
                groupMsg2.mediaUrl = chatMessage.senderId;
                groupMsg2.targetId = this.currentUser.userId;
                groupMsg2.title = this.currentUser.userId;
                groupMsg2.createTime = chatMessage.createTime;
                groupMsg2.timestamp = TextHelper.appendLongAndString(new StringBuilder(), chatMessage.createTime, "");
                groupMsg2.messageCode = chatMessage.type;
                groupMsg2.displayText = chatMessage.content;
                groupMsg2.nickname = chatMessage.nickname;
                groupMsg2.extra = this.currentUser.avatarUrl;
                groupMsg2.senderId = this.currentUser.account;
                groupMsg2.direction = this.currentUser.credit;
                groupMsg2.messageType = chatMessage.level;
                groupMsg2.picUrl = chatMessage.picUrl;
                groupMsg2.linkUrl = chatMessage.avatarUrl;
                groupMsg2.flags = chatMessage.hasFlag ? 1 : 0;
                groupMsg2.status = chatMessage.status;
                groupMsg2.width = 1;
                groupMsg2.height = 1;
                groupMsg2.localPath = chatMessage.extra1;
                groupMsg2.level = ((NotifyBridge) AppRuntime.tracker).getUnreadCount();
                // Only 1048577 gets a remark from MessageJsonUtil.buildCachedJson. The other four
                // group codes are sent with an empty remark.
                if (chatMessage.type == 1048577) {
                    str = MessageJsonUtil.buildCachedJson();
                }
                groupMsg2.remark = str;
                groupMsg2.retryCount = this.currentUser.rank;
                dispatchMessage(groupMsg2, true);
                return;
            default:
                return;
        }
    }

    // Collects the send statistics of the current conversation into ContentValues; the values are not stored.
    public void saveSettings() {
        String str;
        String str2;
        if (this.pendingType == -1) {
            return;
        }
        int i = this.successCount;
        int i2 = this.failureCount;
        String str3 = this.conversationId;
        String str4 = this.selfUserId;
        boolean z = true;
        // A followCount of exactly 4 gives 2, and any other value gives 1.
        int i3 = this.currentUser.followCount == 4 ? 2 : 1;
        int resultType = 0;
        switch (this.pendingType) {
            case 50001:
                resultType = 3;
                break;
            case 50003:
                resultType = 4;
                break;
            case 50008:
                resultType = 1;
                break;
            case 50009:
                resultType = 2;
                break;
        }
        StringDecoder.decode("", "");
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(i));
        contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(i2));
        String a = StringDecoder.decode("", "");
        // A null or empty conversationId is stored as an empty string. Any other value first has
        // the Constants.get replacement applied. The selfUserId block below follows the same rule.
        if (str3 != null) {
            z = true;
            str = str3;
        } else {
            str = "";
            z = false;
        }
        contentValues.put(a, (z && !TextUtils.isEmpty(str3)) ? str3.replace(Constants.get("", ""), Constants.get("", "")) : str);
        String a2 = StringDecoder.decode("", "");
        if (str4 != null) {
            str2 = str4;
            z = true;
        } else {
            str2 = "";
            z = false;
        }
        contentValues.put(a2, (z && !TextUtils.isEmpty(str4)) ? str4.replace(Constants.get("", ""), Constants.get("", "")) : str2);
        contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(resultType));
        contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(i3));
    }

    /**
     * Sends a letter through sendLetterRequest. The result returns through SendCallback, which
     * posts a SendResultTask to mainHandler, and that task updates the list status and the
     * counters.
     */
    public void dispatchToServer(BaseMsg baseMsg, boolean z, String str, int i) {
        ChatMessageSender.getInstance().sendLetterRequest(str, i, baseMsg, this.currentUser, new SendCallback(this, baseMsg), this.userToken, this.deviceToken);
        // With z false, the message is also appended locally right away, using extraJson as the
        // second argument.
        if (this.chatTarget != null && !z) {
            ((MessageAdapter) this.chatTarget).sendMessage(baseMsg.displayText, baseMsg.extraJson, baseMsg.messageCode, baseMsg.createTime);
        }
    }

    /**
     * Sends a message over IM. onSuccess marks it with status 262 and raises successCount. onError
     * raises failureCount and updates the status only when errorCode is non-null.
     */
    public void dispatchMessage(final BaseMsg baseMsg, boolean z) {
        ChatMessageSender.getInstance().sendMessage(baseMsg, this.currentUser, new IMManager.MessageCallback() {
            @Override
            public void onSuccess(Message message) {
                String tag = ChatPresenter.logTag;
                StringDecoder.decode("", "");
                if (ChatPresenter.this.chatTarget != null) {
                    ((MessageAdapter) ChatPresenter.this.chatTarget).updateMessageStatus(262, baseMsg, -1);
                }
                ChatPresenter.incrementSuccessCount(ChatPresenter.this);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                String tag = ChatPresenter.logTag;
                StringDecoder.decode("", "");
                // A null errorCode leaves the list entry without a status update, but failureCount
                // is still raised below.
                if (errorCode != null) {
                    int mapErrorCode = MessageUtils.mapErrorCode(errorCode);
                    if (ChatPresenter.this.chatTarget != null) {
                        ((MessageAdapter) ChatPresenter.this.chatTarget).updateMessageStatus(mapErrorCode, baseMsg, -1);
                    }
                }
                ChatPresenter.incrementFailureCount(ChatPresenter.this);
            }

            @Override
            public void onProgress(int i) {
                String tag = ChatPresenter.logTag;
            }

            @Override
            public void onMessage(String str) {
            }
        });
        // Unlike dispatchToServer, the local entry here receives localPath rather than extraJson
        // as its second argument.
        if (this.chatTarget != null && !z) {
            ((MessageAdapter) this.chatTarget).sendMessage(baseMsg.displayText, baseMsg.localPath, baseMsg.messageCode, baseMsg.createTime);
        }
        // These counters change when the send is issued, not when it is confirmed, so a failed
        // 1048581 send is still counted.
        if (baseMsg.messageCode == 1048581) {
            this.sentTypeOneCount++;
        } else if (baseMsg.messageCode == 1048577) {
            this.sentTypeTwoCount++;
        }
    }

    /** The chat screen closes: nothing more is handed to its list or view. */
    public void release() {
        // The counters are not reset. A send callback that is still in flight after this skips the
        // list update but still changes successCount or failureCount.
        this.active = false;
        this.chatTarget = null;
        this.chatView = null;
        this.sendListener = null;
    }

    /**
     * Appends a local entry of type i with text str, an empty second argument and time 0. Nothing
     * happens once chatTarget is null.
     */
    public void notifyError(int i, String str) {
        if (this.chatTarget != null) {
            ((MessageAdapter) this.chatTarget).sendMessage(str, "", i, 0L);
        }
    }

    /**
     * Accepts only when both ids are non-empty and the request's userId equals the user the list
     * shows. The posted entry mixes fields from the request (type, content, time) with fields of
     * the logged-in user.
     */
    @Override
    public void onUserInfo(final UserInfo userInfo, final RoomEnterRequest roomEnterRequest) {
        if (userInfo == null || roomEnterRequest == null || !bothNotEmpty(roomEnterRequest.userId, userInfo.userId) || this.chatTarget == null || !TextUtils.equals(roomEnterRequest.userId, ((MessageAdapter) this.chatTarget).getUserId())) {
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChatMessage chatMessage = new ChatMessage();
                RoomInfo user = UserManager.instance.getUser();
                chatMessage.type = roomEnterRequest.platform;
                chatMessage.content = roomEnterRequest.token;
                chatMessage.avatarUrl = user.note;
                chatMessage.level = (int) user.onlineCount;
                chatMessage.groupId = user.getUid();
                chatMessage.senderId = userInfo.userId;
                chatMessage.status = user.accountType;
                // direction is 0 here, while the converters for incoming messages set it to 1.
                chatMessage.direction = 0;
                chatMessage.timestamp = roomEnterRequest.deadline;
                ((MessageAdapter) chatTarget).addMessage(chatMessage);
            }
        });
    }

    /**
     * Has three parts. A system message for the open conversation is converted on mainHandler.
     * Otherwise, a type 3 message with status 2 is handled as live info. In every case that passes
     * the first guard, extra is then checked for a JSON array.
     */
    @Override
    public void onSysMsg(final LetterSysMsgContent letterSysMsgContent) {
        if (letterSysMsgContent == null || TextUtils.isEmpty(letterSysMsgContent.sid) || this.chatTarget == null) {
            return;
        }
        // The entry is appended only if the list's chatType2 is 2 when the posted work runs.
        // status becomes 1 at once on the calling thread, whether or not the entry is later
        // appended.
        if (TextUtils.equals(letterSysMsgContent.sid, this.conversationId)) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (((MessageAdapter) chatTarget).chatType2 == 2) {
                        ChatPresenter chatPresenter = ChatPresenter.this;
                        LetterSysMsgContent letterSysMsgContent2 = letterSysMsgContent;
                        Objects.requireNonNull(chatPresenter);
                        ChatMessage chatMessage = null;
                        if (letterSysMsgContent2 != null) {
                            chatMessage = new ChatMessage();
                            chatMessage.type = letterSysMsgContent2.type;
                            chatMessage.direction = 1;
                            chatMessage.content = letterSysMsgContent2.content;
                            chatMessage.offOn = letterSysMsgContent2.offon;
                            chatMessage.timestamp = Long.parseLong(letterSysMsgContent2.time);
                            chatMessage.senderId = letterSysMsgContent2.sid;
                            String str = letterSysMsgContent2.extra;
                            chatMessage.extra = str;
                            chatMessage.miniVersion = letterSysMsgContent2.miniversion;
                            chatMessage.version = letterSysMsgContent2.version;
                            String str2 = letterSysMsgContent2.extra1;
                            chatMessage.extra1 = str2;
                            // The type chooses which parser reads the payload. Types 2 and 3 read
                            // extra, types 4 to 7 read extra1, type 13 reads extra, and any other
                            // type gets no parsed payload.
                            int i = letterSysMsgContent2.type;
                            if (i == 2) {
                                chatMessage.extraFlag = ChatMessage.parseExtraFlag(str);
                            } else if (i == 3) {
                                chatMessage.redPacket = ChatMessage.RedPacketParser.parse(str);
                            } else if (i == 4) {
                                chatMessage.sticker = ChatMessage.StickerParser.parse(str2);
                            } else if (i == 5) {
                                chatMessage.nameCard = ChatMessage.NameCardParser.parse(str2);
                            } else if (i == 6) {
                                chatMessage.tag = ChatMessage.TagParser.parse(str2);
                            } else if (i == 7) {
                                chatMessage.image = ChatMessage.ImageParser.parse(str2);
                            } else if (chatMessage.type == 13) {
                                chatMessage.flag = ChatMessage.FlagParser.parse(chatMessage.extra);
                            }
                        }
                        ((MessageAdapter) chatTarget).addMessage(chatMessage);
                    }
                }
            });
            letterSysMsgContent.status = 1;
        } else if (letterSysMsgContent.type == 3 && this.messageQueue != null && letterSysMsgContent.status == 2) {
            // This branch needs messageQueue to be set. Only a live info that is both online and
            // allowed starts the TaskRunnable, and a minVersion of at least 3 also copies total
            // into the user's isFriend.
            letterSysMsgContent.status = 1;
            Objects.requireNonNull(((ChatCallbackAdapter) this.messageQueue).activity);
            String str = letterSysMsgContent.extra;
            NotifyBridge bridge = (NotifyBridge) AppRuntime.tracker;
            Objects.requireNonNull(bridge);
            LiveInfo liveInfo = LiveInfo.parse(str);
            if (liveInfo != null && liveInfo.isOnline() && liveInfo.isAllowed()) {
                MainHandler.post2(new TaskRunnable(bridge, liveInfo));
                if (liveInfo.minVersion >= 3) {
                    UserManager.instance.getUser().isFriend = liveInfo.total;
                }
            }
            if (liveInfo != null && liveInfo.isOnline()) {
                EventDispatcher.getInstance().post(new IndexFlagParam(liveInfo.minVersion >= 10));
            }
        }
        // Runs for every system message that reached this point. The first object of a JSON array
        // in extra gives an int that is handed to RecordStateRunner. An extra that is not an array
        // throws JSONException, which is printed and ignored.
        String str2 = letterSysMsgContent.extra;
        if (!TextUtils.isEmpty(str2)) {
            try {
                JSONArray jSONArray = new JSONArray(str2);
                if (jSONArray.length() > 0) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(0);
                    if (optJSONObject != null) {
                        this.mainHandler.post(new RecordStateRunner(this, optJSONObject.optInt(StringDecoder.decode("", ""))));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The checks below are separate if statements, not an else-if chain, so one notification can
     * trigger several of them. Only the first one depends on isNeedSaveToChatDB.
     */
    @Override
    public void onNotification(final BaseNotificationMsgContent baseNotificationMsgContent) {
        // Only a notification for the group the list shows is converted and appended. readState is
        // set to 1 on the calling thread right after posting.
        if (BaseNotificationMsgContent.isNeedSaveToChatDB(baseNotificationMsgContent) && !TextUtils.isEmpty(baseNotificationMsgContent.gid) && this.chatTarget != null && TextUtils.equals(baseNotificationMsgContent.gid, ((MessageAdapter) this.chatTarget).getUserId())) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseNotificationMsgContent content = baseNotificationMsgContent;
                    ChatMessage chatMessage = null;
                    if (content != null) {
                        chatMessage = new ChatMessage();
                        chatMessage.groupId = content.gid;
                        chatMessage.senderId = content.uid;
                        chatMessage.avatarUrl = content.uavatar;
                        chatMessage.level = content.ulevel;
                        chatMessage.status = content.uIsVerified;
                        chatMessage.nickname = content.uname;
                        // Notification types 111, 115, 116, 117 and 118 map to list types 1048628,
                        // 1048634, 1048635, 1048640 and 1048641, and every other type maps to
                        // 1048584. Types 115 and 117 also carry their progress value or JSON in
                        // extra1.
                        if (content.getType() == 111) {
                            chatMessage.type = 1048628;
                        } else if (content.getType() == 115) {
                            chatMessage.type = 1048634;
                            chatMessage.extra1 = String.valueOf(((LegionBoxProgressMsgContent) content).process);
                        } else if (content.getType() == 116) {
                            chatMessage.type = 1048635;
                        } else if (content.getType() == 117) {
                            chatMessage.extra1 = content.buildJson().toString();
                            chatMessage.type = 1048640;
                        } else if (content.getType() == 118) {
                            chatMessage.type = 1048641;
                        } else {
                            chatMessage.type = 1048584;
                        }
                        chatMessage.content = content.buildChatDisplayContent();
                        chatMessage.direction = 1;
                        chatMessage.noticeFlag = 1;
                    }
                    ((MessageAdapter) chatTarget).addMessage(chatMessage);
                    // Any exception from handleAdminManage is caught and printed, so the posted
                    // work goes on to the member-count and 117 steps.
                    if (baseNotificationMsgContent instanceof AdminManageMsgContent && chatView != null) {
                        AdminManageMsgContent adminManageMsgContent = (AdminManageMsgContent) baseNotificationMsgContent;
                        ChatActivity chatActivity2 = ((GroupMuteListener) chatView).chatActivity;
                        String tag = ChatActivity.TAG3;
                        Objects.requireNonNull(chatActivity2);
                        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                        try {
                            AdminManageHandler.InstanceHolder.INSTANCE.handleAdminManage(adminManageMsgContent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (baseNotificationMsgContent instanceof GroupMuteMsgContent && chatView != null) {
                        GroupMuteMsgContent groupMuteMsgContent = (GroupMuteMsgContent) baseNotificationMsgContent;
                        ((GroupMuteListener) chatView).handleGroupMute(groupMuteMsgContent);
                    }
                    // For types 9, 4 and 7, gNum is clamped to at least 1 and stored as
                    // currentIndex. For example, a gNum of 0 gives 1. The hint is hidden once the
                    // count reaches memberLimit.
                    if (baseNotificationMsgContent.getType() == 9 || baseNotificationMsgContent.getType() == 4 || baseNotificationMsgContent.getType() == 7) {
                        GroupMuteListener chatView2 = (GroupMuteListener) chatView;
                        int i = baseNotificationMsgContent.gNum;
                        if (i <= 0) {
                            i = 1;
                        }
                        chatView2.chatActivity.currentIndex = i;
                        if (i >= chatView2.chatActivity.memberLimit) {
                            chatView2.chatActivity.hideHintText();
                        }
                    }
                    if (baseNotificationMsgContent.getType() == 117) {
                        ChatView chatView3 = chatView;
                        if (chatView3 != null) {
                            ChatActivity chatActivity3 = ((GroupMuteListener) chatView3).chatActivity;
                            String tag2 = ChatActivity.TAG3;
                            chatActivity3.fetchUserDetails();
                        }
                    }
                }
            });
            baseNotificationMsgContent.readState = 1;
        }
        // A cancel-mute notification goes to handleGroupMute here on the calling thread, outside
        // the gid check. This is in addition to any posted handling above.
        if ((baseNotificationMsgContent instanceof GroupMuteMsgContent) && this.chatView != null) {
            GroupMuteMsgContent groupMuteMsgContent = (GroupMuteMsgContent) baseNotificationMsgContent;
            if (groupMuteMsgContent.muteType == GroupMuteMsgContent.MUTE_TYPE_CANCEL_MUTE) {
                ((GroupMuteListener) this.chatView).handleGroupMute(groupMuteMsgContent);
            }
        }
        // The gid and uid checks happen inside the posted work, so the list's user id is read when
        // that work runs. Only the current user leaving the open group closes the call view and
        // shows the finish dialog.
        if ((baseNotificationMsgContent instanceof LeaveGroupMsgContent) && this.chatTarget != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.equals(baseNotificationMsgContent.gid, ((MessageAdapter) chatTarget).getUserId()) && TextUtils.equals(baseNotificationMsgContent.uid, UserManager.instance.getUserId()) && chatView != null) {
                        GroupMuteListener viewHandler = (GroupMuteListener) chatView;
                        viewHandler.chatActivity.releaseCallView();
                        ImageView liveButton = viewHandler.chatActivity.liveButton;
                        if (liveButton != null) {
                            liveButton.setVisibility(8);
                        }
                        viewHandler.chatActivity.setBackVisibility(8);
                        ChatActivity chatActivity = viewHandler.chatActivity;
                        String text = ResourceHelper.getInstance().getString(R.string.ccllcc);
                        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                        DialogFactory.showFinishDialog(chatActivity, text).show();
                    }
                    // Repeats the member-count update for types 9, 4 and 7. It runs even when the
                    // leaving user is someone else.
                    if (baseNotificationMsgContent.getType() == 9 || baseNotificationMsgContent.getType() == 4 || baseNotificationMsgContent.getType() == 7) {
                        GroupMuteListener chatView2 = (GroupMuteListener) chatView;
                        int i = baseNotificationMsgContent.gNum;
                        if (i <= 0) {
                            i = 1;
                        }
                        chatView2.chatActivity.currentIndex = i;
                        if (i >= chatView2.chatActivity.memberLimit) {
                            chatView2.chatActivity.hideHintText();
                        }
                    }
                }
            });
        }
        // A dismissal of the open group releases the call view, hides the live and back buttons,
        // and shows a finish dialog.
        if ((baseNotificationMsgContent instanceof DismissGroupMsgContent) && this.chatTarget != null && TextUtils.equals(baseNotificationMsgContent.gid, ((MessageAdapter) this.chatTarget).getUserId())) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (chatView != null) {
                        GroupMuteListener viewHandler = (GroupMuteListener) chatView;
                        viewHandler.chatActivity.releaseCallView();
                        ImageView liveButton = viewHandler.chatActivity.liveButton;
                        if (liveButton != null) {
                            liveButton.setVisibility(8);
                        }
                        String string = ResourceHelper.getInstance().getString(R.string.cckkqq);
                        // A pending join switches the dialog to the ddaaxx string instead of
                        // cckkqq.
                        if (viewHandler.chatActivity.hasPendingJoin) {
                            string = ResourceHelper.getInstance().getString(R.string.ddaaxx);
                        }
                        ChatActivity chatActivity = viewHandler.chatActivity;
                        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                        DialogFactory.showFinishDialog(chatActivity, string).show();
                        viewHandler.chatActivity.setBackVisibility(8);
                    }
                }
            });
        }
        // A notice change is applied only when the activity can show a dialog and a current legion
        // exists. The legion's notice is then overwritten and the notice dialog opens.
        if ((baseNotificationMsgContent instanceof GroupInfoMsgContent) && this.chatTarget != null && TextUtils.equals(baseNotificationMsgContent.gid, ((MessageAdapter) this.chatTarget).getUserId())) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    GroupInfoMsgContent groupInfoMsgContent = (GroupInfoMsgContent) baseNotificationMsgContent;
                    if (chatView != null && groupInfoMsgContent.isChangeNotice()) {
                        String notice = groupInfoMsgContent.getNotice();
                        GroupMuteListener chatView2 = (GroupMuteListener) chatView;
                        ChatActivity chatActivity2 = chatView2.chatActivity;
                        String tag = ChatActivity.TAG3;
                        if (chatActivity2.canShowDialog()) {
                            LegionBasicInfo legionBasicInfo = LegionManager.INSTANCE.currentLegion;
                            if (legionBasicInfo != null) {
                                legionBasicInfo.notice = notice;
                                chatView2.chatActivity.showNoticeDialog(notice, true);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDordeVexReward(DordeVexRewardMsgContent dordeVexRewardMsgContent) {
    }

    /**
     * Returns 2 for every prize message without reading it.
     */
    @Override
    public int onChargePrize(ChargePrizeMsgContent chargePrizeMsgContent) {
        return 2;
    }

    @Override
    public void onNvipTools(NVIPToolsMsgContent nVIPToolsMsgContent) {
    }

    @Override
    public void onTeamPkInvite(TeamPKUpLiveInviteMessage teamPKUpLiveInviteMessage) {
    }

    @Override
    public void onSelviTecInvite(SelviTecInviteConnectBeamMessage selviTecInviteConnectBeamMessage) {
    }

    /**
     * Returns 2 for every sitting reward without reading it.
     */
    @Override
    public int onSittingReward(SittingRewardMsgContent sittingRewardMsgContent) {
        return 2;
    }

    @Override
    public void onInviteNewUser(InviteNewUserEventMessage inviteNewUserEventMessage) {
    }

    /**
     * The presenter also casts every ChatView to GroupMuteListener, so any other implementing
     * class fails with ClassCastException.
     */
    public interface ChatView {
        void handleGroupMute(GroupMuteMsgContent msgContent);
    }

    public interface ChatHost {

    }

    /**
     * onSysMsg casts this to ChatCallbackAdapter, so any other implementation fails there.
     */
    public interface MessageQueue {

    }

    /**
     * Every use casts this to MessageAdapter, so any other implementation fails with
     * ClassCastException.
     */
    public interface ChatTarget {

    }

    /**
     * SendResultTask calls both methods with a GiftMessageRequest.ParsedInfo. The error code is 0
     * for a status the server rejected, or the code read from the raw response.
     */
    public interface SendListener {
        void onSendSuccess(Object result);

        void onSendError(Object result, int code);
    }

}
