/*
 * Receives IM messages for the current live room and sends the local user's messages to it.
 * Incoming messages reach imListener, which getInstance registers with IMManager on every call.
 * imListener drops chatroom messages that did not come over the CMIM channel and passes the rest
 * to messageListener. messageListener hands private, group and system messages to the controller
 * view and discards chatroom messages whose target id differs from ChatConfig.roomId. It counts
 * the remaining messages in the static receiveCount and posts each content type to the EventBus,
 * in some branches after setting isMine or checking the sender. Outgoing messages pass SendLimiter
 * in sendMessage and then go through sendToChatroom, which marks them as mine, sends them through
 * IMManager and records IMStats; joinChatroom sends to a topic and, on either outcome, removes a
 * receiver and schedules a StatsRunnable five seconds later.
 */
package app.report4;

import android.content.ContentValues;
import android.os.SystemClock;
import android.text.TextUtils;

import app.net3.RoomInfo;
import app.net3.UserManager;

import app.util8.ThreadHandlers;
import app.util2.ChatUtils;
import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.strings.StringLookup;
import app.gift.anim.SendLimiter;
import app.live.room.ChatConfig;
import app.logging.FileLogger;
import stats.ReportFlags;
import chat.message.helpers.MessageContentHolder;
import net.calmetra.GiftMsgHolder;
import app.event.EventBus;
import util.strings.StringDecoder;
import constants.Constants;

import com.im.imcore.IMCore;
import com.valnelor.video.chat.msgcontent.ActressAskFollowerMsgContent;
import com.valnelor.video.chat.msgcontent.AdminForbidMsgContent;
import com.valnelor.video.chat.msgcontent.BonusMsgContent;
import com.valnelor.video.chat.msgcontent.ChatMsgContent;
import com.valnelor.video.chat.msgcontent.ChatMultiMediaMsgContent;
import com.valnelor.video.chat.msgcontent.FollowActressMsgContent;
import com.valnelor.video.chat.msgcontent.ForbidSpeakMsgContent;
import com.valnelor.video.chat.msgcontent.GhostGameStartMsg;
import com.valnelor.video.chat.msgcontent.GiftSmashGoldenEggMsg;
import com.valnelor.video.chat.msgcontent.GuestCountMsgContent;
import com.valnelor.video.chat.msgcontent.HostDiamondMsgContent;
import com.valnelor.video.chat.msgcontent.Interact2MsgContent;
import com.valnelor.video.chat.msgcontent.InteractEndMsgContent;
import com.valnelor.video.chat.msgcontent.InteractEndUserMsgContent;
import com.valnelor.video.chat.msgcontent.InteractEntryMsgContent;
import com.valnelor.video.chat.msgcontent.InteractMsgContent;
import com.valnelor.video.chat.msgcontent.InteractSuccessMsgContent;
import com.valnelor.video.chat.msgcontent.InteractSwitch2MsgContent;
import com.valnelor.video.chat.msgcontent.InteractSwitchMsgContent;
import com.valnelor.video.chat.msgcontent.LeaveChatroomMsgContent;
import com.valnelor.video.chat.msgcontent.LevelUpMsgContent;
import com.valnelor.video.chat.msgcontent.LiveVideoStopMsgContent;
import com.valnelor.video.chat.msgcontent.ManagerMsgContent;
import com.valnelor.video.chat.msgcontent.PlanetGiftMsgContent;
import com.valnelor.video.chat.msgcontent.PraiseCountMsgContent;
import com.valnelor.video.chat.msgcontent.PraiseMsgContent;
import com.valnelor.video.chat.stats.IMStats;
import com.live.imutil.IMManager;
import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.BaseLayerMsgContent;
import com.tallavik.immsgmodel.GiftDiamondMsgContent;
import com.tallavik.immsgmodel.GiftMsgContent;
import com.tallavik.immsgmodel.GiftsFallMsgContent;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;
import com.tallavik.immsgmodel.StarMsgContent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 聊天室消息的接收与发送
 */
public class ChatMessageHandler {

    //消息处理回调
    public RongIMClient.OnReceiveMessageListener messageListener = new RongIMClient.OnReceiveMessageListener() {

        /**
         * 收到消息的处理。
         *
         * @param message 收到的消息实体。
         */
        @Override
        public boolean onReceived(Message message, int left) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            message.toString();
            StringDecoder.decode("", "");
            message.getContent().toString();

            // Every later ownership check compares against this uid. With no logged-in uid, the
            // message is consumed by returning true and nothing is routed or counted.
            String user = UserManager.instance.getUser().getUid();
            if (TextUtils.isEmpty(user)) {

                return true;
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            message.getContent().toString();

            // Join, leave and praise contents are left out of this per-message trace block; any
            // other non-null content reaches it.
            if (message.getContent() != null
                    && !(message.getContent() instanceof JoinChatroomMsgContent)
                    && !(message.getContent() instanceof LeaveChatroomMsgContent)
                    && !(message.getContent() instanceof PraiseMsgContent)) {

                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                System.currentTimeMillis();
                StringDecoder.decode("", "");
                message.getUId();
                StringDecoder.decode("", "");
                message.getSenderUserId();
                StringDecoder.decode("", "");
                message.getTargetId();
                StringDecoder.decode("", "");
                message.getMessageId();
                StringDecoder.decode("", "");
                Objects.toString(message.getConversationType());
                StringDecoder.decode("", "");
                message.getContent().getClass().toString();
            }

            // Private, group and system conversations skip both the room-id filter and the type
            // dispatch. They are written to the file log, given to the controller view and
            // consumed, so only chatroom traffic reaches the code below.
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE
                    || message.getConversationType() == Conversation.ConversationType.GROUP
                    || message.getConversationType() == Conversation.ConversationType.SYSTEM) {
                FileLogger.logMessage(StringDecoder.decode("", ""),
                        message.toString() + StringDecoder.decode("", "") + message.getMessageId() + StringDecoder.decode("", "") + message.getConversationType() + StringDecoder.decode("", "") + String.valueOf(message.getContent().getClass()));

                // The cast requires StateHolder's controller to be a ControllerView. Any other
                // object there raises ClassCastException inside the receive callback.
                ControllerView view = (ControllerView) StateHolder.getInstance().controller;
                view.showRongMessage(message);
                return true;
            }

            //聊天室消息
            String topic = message.getTargetId();
            // A message is kept only when its target id and the current room id are both non-empty
            // and equal. So nothing is routed before a room is set, and a message for room "A"
            // while "B" is open is logged and dropped without being counted.
            String currentTopic = ChatConfig.roomId;//当前直播间id
            //不是当前直播间的消息直接丢弃
            if ((TextUtils.isEmpty(topic)
                    || TextUtils.isEmpty(currentTopic))
                    || !topic.equals(currentTopic)) {

                // The drop record holds the target id, the current room id and the message id,
                // each behind a decoded label, and is written to both ChatLog and the IMCore log.
                String errorlog = StringDecoder.decode("", "") + message.getTargetId();
                errorlog += StringDecoder.decode("", "") + currentTopic;
                errorlog += StringDecoder.decode("", "") + message.getMessageId();

                ChatLog.write(errorlog);
                IMCore.writeLogContent(true, StringDecoder.decode("", "") + errorlog);
                return true;
            }
            // Only messages that pass the room filter are counted. The counter is static and
            // shared, and joinChatroom logs it minus receiveBaseline.
            receiveCount.getAndIncrement(); //当前直播间收到的消息数 +1

            // The instanceof tests run in order and the first match wins, so a content class that
            // extends an earlier-tested class goes to the earlier branch. The golden-egg branch
            // must stay ahead of the generic BaseLayerMsgContent branch, because it matches only
            // layered content whose target is a GiftSmashGoldenEggMsg.
            if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                StringDecoder.decode("", "");
                textMessage.getContent();
                StringDecoder.decode("", "");
                textMessage.getExtra();
                StringDecoder.decode("", "");

                // Plain text is converted to ChatMsgContent, and a null conversion posts nothing.
                // Both text and ChatMsgContent messages are posted wrapped in a
                // MessageContentHolder with the target id, so subscribers get one type for either
                // wire format.
                ChatMsgContent chatmsg = ChatMsgContent.createChatMsgFromTextMessage(textMessage);
                //解析文字聊天
                if (chatmsg != null) {
                    MessageContentHolder content = new MessageContentHolder(message.getTargetId(), chatmsg);
                    EventBus.getInstance().post(content);
                }
            } else if (message.getContent() instanceof ChatMsgContent) {
                StringDecoder.decode("", "");
                ChatMsgContent content1 = ((ChatMsgContent) message.getContent());
                MessageContentHolder holder = new MessageContentHolder(message.getTargetId(), content1);
                EventBus.getInstance().post(holder);
            } else if (message.getContent() instanceof JoinChatroomMsgContent) {
                //加入房间
                JoinChatroomMsgContent joinmsg = (JoinChatroomMsgContent) message.getContent();
                StringDecoder.decode("", "");
                joinmsg.getName();

                // A join is marked as the user's own only when three things hold: the sender id is
                // non-empty, it equals a decoded constant, and the join's uid equals the current
                // uid. Every other join gets isMine false.
                if (!TextUtils.isEmpty(message.getSenderUserId())
                        && (message.getSenderUserId().equals(StringDecoder.decode("", "")))
                        && TextUtils.equals(user, joinmsg.getUid())) {
                    StringDecoder.decode("", "");
                    joinmsg.setIsMine(true);
                } else {
                    joinmsg.setIsMine(false);
                }
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof LeaveChatroomMsgContent) {
                //离开房间
                LeaveChatroomMsgContent leavemsg = (LeaveChatroomMsgContent) message.getContent();
                StringDecoder.decode("", "");
                // In this branch, leave messages are flagged as not mine whoever sent them.
                leavemsg.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof PraiseMsgContent) {
                StringDecoder.decode("", "");
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof LiveVideoStopMsgContent) {
                StringDecoder.decode("", "");
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof PraiseCountMsgContent) {
                // Praise-count, guest-count, follow, follow-request, forbid-speak and multimedia
                // contents are forwarded unchanged, with no sender or ownership check.
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof GuestCountMsgContent) {
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof FollowActressMsgContent) {
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof ActressAskFollowerMsgContent) {
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof ForbidSpeakMsgContent) {
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof ChatMultiMediaMsgContent) {
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof GiftMsgContent) {
                // Gift messages take two independent paths. A display event is posted when the
                // sender matches the decoded constant and the gift came from another user or has
                // includeSender equal to 1. A GiftMsgHolder event is posted whenever the receiver
                // uid (getrUid) is non-empty. So a matching-sender gift from another user that has
                // a receiver uid is posted twice, once raw and once wrapped.
                GiftMsgContent giftMsgContent = (GiftMsgContent) message.getContent();

                if (!TextUtils.isEmpty(message.getSenderUserId()) && (message.getSenderUserId().equals(StringDecoder.decode("", "")))) {
                    //别人送的礼物，或要求发送者也展示的礼物
                    if (giftMsgContent != null
                            && (!TextUtils.equals(giftMsgContent.getUid(), user) || giftMsgContent.getIncludeSender() == 1)) {
                        EventBus.getInstance().post(message.getContent());
                    }
                }
                if (!TextUtils.isEmpty(giftMsgContent.getrUid())) {
                    GiftMsgHolder holder = new GiftMsgHolder();
                    holder.giftContent = giftMsgContent;
                    EventBus.getInstance().post(holder);
                }
            } else if (message.getContent() instanceof GiftDiamondMsgContent) {
                // Diamond gifts follow the gift branch but have no includeSender override. The
                // display event never fires for the current user's own diamond gifts, while the
                // holder event still fires whenever getrUid is non-empty.
                GiftDiamondMsgContent giftContent = (GiftDiamondMsgContent) message.getContent();
                if (!TextUtils.isEmpty(message.getSenderUserId()) && (message.getSenderUserId().equals(StringDecoder.decode("", "")))) {

                    if (!giftContent.getUid().equals(user)) {//自己送的礼物不需要处理
                        EventBus.getInstance().post(message.getContent());
                    }
                }
                if (!TextUtils.isEmpty(giftContent.getrUid())) {
                    GiftMsgHolder holder = new GiftMsgHolder();
                    holder.giftContent = giftContent;
                    EventBus.getInstance().post(holder);
                }
            } else if (message.getContent() instanceof BaseLayerMsgContent && ((BaseLayerMsgContent) message.getContent()).getTargetObject() instanceof GiftSmashGoldenEggMsg) {
                //砸金蛋礼物
                GiftSmashGoldenEggMsg goldenEggMsg = (GiftSmashGoldenEggMsg) ((BaseLayerMsgContent) message.getContent()).getTargetObject();
                // For golden-egg gifts, the unwrapped target object is posted instead of the layer
                // content, and ownership is checked through getsUid instead of getUid.
                if (!TextUtils.isEmpty(message.getSenderUserId()) && (message.getSenderUserId().equals(StringDecoder.decode("", "")))) {
                    if (!goldenEggMsg.getsUid().equals(user)) {//自己送的礼物不需要处理
                        EventBus.getInstance().post(goldenEggMsg);
                    }
                }
                // Each gift in the egg's list is posted as its own GiftMsgHolder: a list of three
                // gifts posts three holders, and a null list posts none. No holder is posted when
                // getrUid is empty.
                if (!TextUtils.isEmpty(goldenEggMsg.getrUid())) {
                    List<GiftMsgContent> contentList = goldenEggMsg.getGiftList();
                    if (contentList != null) {
                        int size = contentList.size();
                        for (int i = 0; i < size; i++) {
                            GiftMsgHolder holder = new GiftMsgHolder();
                            holder.giftContent = contentList.get(i);
                            EventBus.getInstance().post(holder);
                        }
                    }
                }

            } else if (message.getContent() instanceof GiftsFallMsgContent) {
                //礼物雨
                if (!TextUtils.isEmpty(message.getSenderUserId()) && (message.getSenderUserId().equals(StringDecoder.decode("", "")))) {
                    // Gift rain is posted only when the sender id matches the decoded constant.
                    // Otherwise it is dropped without logging.
                    EventBus.getInstance().post(message.getContent());
                }
            } else if (message.getContent() instanceof BonusMsgContent) {
                BonusMsgContent bonusmsg = (BonusMsgContent) message.getContent();
                // From here through the ghost-game branch, bonus, interact, switch, entry,
                // manager, admin, success, end and level-up contents are flagged as not mine
                // before posting. Messages sent locally get isMine true in sendToChatroom instead.
                bonusmsg.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof InteractMsgContent) {
                InteractMsgContent interactmsg = (InteractMsgContent) message.getContent();
                interactmsg.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof Interact2MsgContent) {
                Interact2MsgContent interact2msg = (Interact2MsgContent) message.getContent();
                interact2msg.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof InteractEntryMsgContent) {
                //进入连线状态
                InteractEntryMsgContent interactenter = (InteractEntryMsgContent) message.getContent();
                interactenter.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof InteractSwitchMsgContent) {
                //连线切换
                InteractSwitchMsgContent sw = (InteractSwitchMsgContent) message.getContent();
                sw.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof InteractSwitch2MsgContent) {
                //连线切换
                InteractSwitch2MsgContent sw2 = (InteractSwitch2MsgContent) message.getContent();
                sw2.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof ManagerMsgContent) {
                //房管
                ManagerMsgContent managermsg = (ManagerMsgContent) message.getContent();
                managermsg.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof AdminForbidMsgContent) {
                AdminForbidMsgContent adminmsg = (AdminForbidMsgContent) message.getContent();
                adminmsg.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof InteractSuccessMsgContent) {
                //连线成功
                InteractSuccessMsgContent intersuc = (InteractSuccessMsgContent) message.getContent();
                intersuc.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof InteractEndMsgContent) {
                //连线结束
                InteractEndMsgContent interactend = (InteractEndMsgContent) message.getContent();
                interactend.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof InteractEndUserMsgContent) {
                //连线结束（用户）
                InteractEndUserMsgContent endmsg = (InteractEndUserMsgContent) message.getContent();
                endmsg.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof LevelUpMsgContent) {
                //升级
                LevelUpMsgContent levelupmsg = (LevelUpMsgContent) message.getContent();
                levelupmsg.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof GhostGameStartMsg) {
                GhostGameStartMsg ghostmsg = (GhostGameStartMsg) message.getContent();
                ghostmsg.setIsMine(false);
                EventBus.getInstance().post(message.getContent());
            } else if (message.getContent() instanceof StarMsgContent) {
                StarMsgContent starMsgContent = (StarMsgContent) message.getContent();
                if (!TextUtils.isEmpty(message.getSenderUserId()) && (message.getSenderUserId().equals(StringDecoder.decode("", "")))) {
                    // Star messages sent by the current user are suppressed. Messages from other
                    // users are posted only when the sender matches the decoded constant.
                    if (!starMsgContent.getUid().equals(user)) {
                        EventBus.getInstance().post(message.getContent());
                    }
                }
            } else if (message.getContent() instanceof PlanetGiftMsgContent) {
                PlanetGiftMsgContent planetGiftMsgContent = (PlanetGiftMsgContent) message.getContent();
                if (!TextUtils.isEmpty(message.getSenderUserId()) && (message.getSenderUserId().equals(StringDecoder.decode("", "")))) {
                    // Planet gifts are posted whenever the sender matches, own gifts included.
                    // isMine is set to true when the current user sent the gift; otherwise the
                    // flag keeps the value it arrived with.
                    if (planetGiftMsgContent.getsUid().equals(user)) {
                        planetGiftMsgContent.setIsMine(true);
                    }
                    EventBus.getInstance().post(message.getContent());
                }
            } else if (message.getContent() instanceof HostDiamondMsgContent) {
                HostDiamondMsgContent hostDiamondMsgContent = (HostDiamondMsgContent) message.getContent();
                if (!TextUtils.isEmpty(message.getSenderUserId()) && (message.getSenderUserId().equals(StringDecoder.decode("", "")))) {
                    // Host diamond messages are posted unchanged, but only when the sender matches
                    // the decoded constant.
                    EventBus.getInstance().post(message.getContent());
                }
            } else if (message.getContent() instanceof BaseLayerMsgContent) {
                // Any other layered content is unwrapped and its target object posted; a null
                // target posts nothing.
                Object object = ((BaseLayerMsgContent) message.getContent()).getTargetObject();
                if (object != null) {
                    EventBus.getInstance().post(object);
                }
            } else {
                // Content of any unlisted type is posted as received, so subscribers registered
                // for its class still get it.
                EventBus.getInstance().post(message.getContent());
            }

            return true;
        }

    };

    /**
     * Posts a StatsRunnable for the topic and retry flag onto the primary handler after
     * afterMillis milliseconds. joinChatroom passes 5000, so each send outcome leads to one more
     * run five seconds later.
     */
    public static void scheduleRetry(ChatMessageHandler chatMessageHandler, final String topic, final boolean isRetryCmim, int afterMillis) {
        ThreadHandlers.getPrimaryHandler().postDelayed(new StatsRunnable(chatMessageHandler, topic, isRetryCmim), afterMillis);
    }

    /**
     * Logs the topic, the number of room messages received since receiveBaseline and the retry
     * flag, then returns early when the topic is empty. It sends to the topic only when
     * isStartCallback is false, passing isRetryCmim through to both IMManager and the scheduled
     * retry.
     */
    public void joinChatroom(final boolean isStartCallback, final String topic, final boolean isRetryCmim, final IMManager.Receiver receiver) {
        ChatLog.write(StringDecoder.decode("", "") + topic
                + StringDecoder.decode("", "") + (receiveCount.get() - receiveBaseline)
                + StringDecoder.decode("", "") + isRetryCmim);
        if (TextUtils.isEmpty(topic)) {
            return;
        }

        StringDecoder.decode("", "");
        if (!isStartCallback) {
            final String current = ChatConfig.roomId;

            //无论成功还是失败，都移除监听并在 5 秒后再次调度
            IMManager.getInstance().sendMessage(topic, new IMManager.MessageSendCallback() {
                @Override
                public void onStatus(String status) {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    StringDecoder.decode("", "");
                    ChatLog.write(StringDecoder.decode("", ""));
                    // Both outcomes call getInstance() to remove the receiver, and that call also
                    // adds imListener to IMManager again before the next run is scheduled.
                    getInstance().removeListener(receiver);
                    scheduleRetry(ChatMessageHandler.this, topic, isRetryCmim, 5000);
                }

                @Override
                public void onSuccess(Message message) {
                    StringDecoder.decode("", "");
                    ChatLog.write(StringDecoder.decode("", ""));
                    getInstance().removeListener(receiver);
                    // Success and failure are handled the same way, so the five-second cycle
                    // continues whatever the result.
                    scheduleRetry(ChatMessageHandler.this, topic, isRetryCmim, 5000);
                }
            }, isRetryCmim);
        }
    }

    /**
     * Only the given receiver is detached from IMManager; imListener stays registered.
     */
    public void removeListener(IMManager.Receiver rec) {
        final String current = ChatConfig.roomId;
        IMManager.getInstance().removeListener(rec);
    }

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Incremented once per sendToChatroom call, before the send is known to succeed or fail.
     */
    public static int sCount = 0;
    /**
     * Incremented by the receive callback for each message that passes the room filter.
     * joinChatroom reports it relative to receiveBaseline.
     */
    public static AtomicInteger receiveCount = new AtomicInteger(0);
    public static int receiveBaseline = 0;

    /**
     * Nothing is sent over the network here. IMStats records a send start on the channel chosen by
     * ChatConfig.useCmim, timed with elapsedRealtime. A JoinChatroomMsgContent for the local user
     * is then built, marked as mine and posted, so subscribers get it through the same event path
     * as room joins.
     */
    public void sendJoinMessage(String uid, String userId, String userName, String userAvatar, String txt, int mLevel, int mContribute, int guardType, int source) {
        boolean useCmim = ChatConfig.useCmim;
        long sendSend = SystemClock.elapsedRealtime();
        IMStats.getInstance().recordStart(
                useCmim ? IMStats.IMType.CMIM : IMStats.IMType.Rongyun,
                uid,
                true,
                sendSend
        );
        RoomInfo info = UserManager.instance.getUser();
        BaseContent.NobilityResourceInfo resourceInfo = null;

        // Nobility resource info is optional and stays null when there is no user info or no
        // nobility info.
        if (info != null && info.nobilityInfo != null) {
            resourceInfo = info.nobilityInfo.resourceInfo;
        }
        JoinChatroomMsgContent jm = new JoinChatroomMsgContent(userId, userName, userAvatar, txt, mLevel, mContribute, 0, false, UserManager.instance.getUser().languageCode, guardType, 0, UserManager.instance.getUser().nameTailLight, resourceInfo);
        jm.setIsMine(true);
        jm.setWatchSource(source);

        // mContribute is passed to the constructor and set again through setContributeV2, so both
        // fields carry the same value.
        jm.setContributeV2(mContribute);
        EventBus.getInstance().post(jm);
    }

    /**
     * The cast means every msg passed here must be a BaseContent, or a ClassCastException is
     * thrown. In debug mode, a message not flagged as mine throws an Error before any limit is
     * applied.
     */
    public void sendMessage(MessageContent msg, String topic) {
        //调试模式下不允许发送未标记为自己的消息
        if (!((BaseContent) msg).getIsMine() && ChatUtils.isDebug) {
            throw new Error(StringDecoder.decode("", ""));
        }

        //发送限制
        if (!SendLimiter.getInstance().shouldSend(topic, msg)) {
            return;
        }

        //等级高于 90 时组装的数据，之后未被使用
        if (UserManager.instance.getUser().onlineCount > 90L) {
            int level = (int) UserManager.instance.getUser().onlineCount;
            boolean reportEnabled = ReportFlags.enabled;
            Constants.get("", "");
            ContentValues values = new ContentValues();
            values.put(Constants.get("", ""), Integer.valueOf(1));
            values.put(Constants.get("", ""), Integer.valueOf(3));
            String key = Constants.get("", "");
            String value = "";
            String lookedUp = StringLookup.lookup(String.valueOf(level), "");
            if (lookedUp != null) {
                value = lookedUp;
            }
            values.put(key,
                    !TextUtils.isEmpty(value)
                    ? value.replace(Constants.get("", ""), Constants.get("", "")) : value);
        }
        // Every message that passes the limiter reaches the network send, whatever happened in the
        // block above.
        sendToChatroom(msg, topic);
    }

    /**
     * Logs the topic and message class, then sets isMine to true on any BaseContent before
     * sending. Other MessageContent types go out unchanged.
     */
    public void sendToChatroom(MessageContent msg, String topic) {
        ChatLog.write(StringDecoder.decode("", "") + topic
                + StringDecoder.decode("", "") + String.valueOf(msg.getClass()));
        if (msg instanceof BaseContent) {
            ((BaseContent) msg).setIsMine(true);
        }

        final MessageContent content = msg;
        final String topic1 = topic;
        boolean isRetryCmim = ChatConfig.useCmim;
        // The stats channel is fixed when the send starts, so both callbacks record against the
        // same type even if ChatConfig.useCmim changes before they run.
        final IMStats.IMType statsType = isRetryCmim ? IMStats.IMType.CMIM : IMStats.IMType.Rongyun;

        // Only exceptions thrown synchronously by sendToRoom are caught and printed. Asynchronous
        // failures arrive through onError.
        try {
            sCount++;

            IMManager.getInstance().sendToRoom(Conversation.ConversationType.CHATROOM, topic, content, null, null, new IMManager.MessageSendCallback() {
                @Override
                public void onStatus(String status) {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    StringDecoder.decode("", "");
                    ChatLog.write(StringDecoder.decode("", ""));
                    // A failed send is recorded as a false result for the topic on the channel
                    // chosen at send time.
                    IMStats.getInstance().recordResult(statsType, topic1, false);
                }

                @Override
                public void onSuccess(Message message) {
                    StringDecoder.decode("", "");
                    content.toString();
                    ChatLog.write(StringDecoder.decode("", ""));
                    if (!(content instanceof TextMessage)) {
                        boolean isLeave = content instanceof LeaveChatroomMsgContent;
                    }
                    // Every successful send, of any content type, is recorded as a true result.
                    IMStats.getInstance().recordResult(statsType, topic1, true);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The Send counter is incremented after the try block, so it also counts an attempt whose
        // sendToRoom call threw. Results are counted separately in the callbacks.
        IMStats.getInstance().recordSend(statsType, topic1, IMStats.StatsItem.Send, 1);
        StringDecoder.decode("", "");
        Objects.toString(statsType);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Created lazily on the first getInstance call and shared by the whole app.
     */
    public static ChatMessageHandler instance;

    /**
     * Every call adds imListener to IMManager again, not only the first. This includes the calls
     * made from joinChatroom's callbacks.
     */
    public static ChatMessageHandler getInstance() {
        if (null == instance) {
            instance = new ChatMessageHandler();
        }

        IMManager.Listener imListener;
        imListener = instance.imListener;
        String roomId = ChatConfig.roomId;
        //每次获取实例时都注册监听
        IMManager.getInstance().addListener(imListener);
        return instance;
    }

    /**
     * Connects IMManager to messageListener. A null type or null message is ignored. Chatroom
     * messages from any channel other than CMIM are dropped here, and non-chatroom messages from
     * every channel pass through.
     */
    public IMManager.Listener imListener = new IMManager.Listener() {
        @Override
        public void onMessage(IMManager.IMType imType, final Message message) {
            if (imType == null || message == null) {
                return;
            }

            String currentId = ChatConfig.roomId;
            //非 CMIM 通道收到的聊天室消息不处理
            if (imType != IMManager.IMType.CMIM
                    && message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                return;
            }
            // The left count is always passed as 0, and onReceived never reads it.
            messageListener.onReceived(message, 0);
        }

    };

}
