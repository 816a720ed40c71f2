/*
 * Wraps local message storage (IMDB) and outgoing read receipts (IMCore) behind the LVIMSDK
 * singleton, checking arguments, then the SDK config, then the current user ID before each call.
 * The local delete and query methods tag the chat type as 2 for group and 3 for private, and shift
 * negative database results down by 1000000 so they stay apart from their own small negative
 * argument codes. Insert and update return 3105 on bad input. The read-receipt senders use small
 * positive codes instead, call mLogic.prepareSend() first, and report the final outcome to the
 * listener later.
 */
package com.im.imlogic;

import android.text.TextUtils;

import com.im.imcore.IMBridger;
import com.im.imcore.IMCore;
import com.im.imcore.IMDB;

import java.util.List;

import app.lang.KeyCombiner;

/**
 * 消息管理 <br/>
 */
public class LVIMMsgManager {
    private final String TAG = KeyCombiner.combine("", "");

    /**
     * 删除本地 群聊 历史消息
     *
     * @param dbid 群聊标识，不能为空
     * @return 结果: 大于等于0为成功，其他失败
     */
    public int deleteLocalGroupHistoryMessage(String dbid) {
        // Argument checks run before the config and user checks, so an empty dbid yields -1 even
        // when the SDK is not configured.
        if (TextUtils.isEmpty(dbid)) {
            return -1;
        }
        IMConfig config = LVIMSDK.sharedInstance().getConfig();
        if (config == null || config.invalid()) {
            return -2;
        }
        String uid = LVIMSDK.sharedInstance().getUserID();
        if (TextUtils.isEmpty(uid)) {
            return -6;
        }
        int result = IMDB.deleteLocalHistoryMessage(2, uid, dbid); // 2: 群聊
        if (result < 0) {
            // A database failure such as -5 comes back as -1000000 + (-5) = -1000005, which keeps
            // it apart from the -1, -2 and -6 codes above.
            return -(10000 * 100) + result;
        }
        // The conversation manager is notified with null only after a successful delete; every
        // failure path returns before this line.
        LVIMSDK.sharedInstance().getConversationManager().notifyMessage(null);
        return result;
    }

    /**
     * 删除本地两人会话聊天记录
     *
     * @param peerID 对方的ID
     * @return 结果: 大于等于0为成功，其他失败
     */
    public int deleteLocalPrivateHistoryMessage(String peerID) {
        if (TextUtils.isEmpty(peerID)) {
            return -1;
        }
        IMConfig config = LVIMSDK.sharedInstance().getConfig();
        if (config == null || config.invalid()) {
            return -2;
        }
        String uid = LVIMSDK.sharedInstance().getUserID();
        if (TextUtils.isEmpty(uid)) {
            return -6;
        }
        // Same flow as the group delete, except that chat type 3 is used and peerID is the key.
        int result = IMDB.deleteLocalHistoryMessage(3, uid, peerID); // 3: 单聊
        if (result < 0) {
            return -(10000 * 100) + result;
        }
        LVIMSDK.sharedInstance().getConversationManager().notifyMessage(null);
        return result;
    }

    /**
     * 插入消息
     *
     * @param nChatType 会话类型: 2 群聊, 3 单聊
     * @param aimsg     IMMsg对象
     * @return 写入数据库后的dbid，参数非法时返回3105
     */
    public long insertMessage(int nChatType, IMMsg aimsg) {
        // Bad input returns the positive code 3105 rather than a negative value, so callers have
        // to compare against 3105 explicitly.
        if (null == aimsg) {
            return 3105L;
        }
        if (nChatType != 3 && nChatType != 2) {
            return 3105L;
        }
        // Maps every field of aimsg into IMDB.updateMessage with the final flag true;
        // updateMediaMessage makes the same call with false and without the dbid write-back.
        long rid = IMDB.updateMessage(nChatType, aimsg.cmdType, aimsg.subType, aimsg.cmsgid, aimsg.toID, aimsg.extend1, aimsg.msgContent, aimsg.pushTitle, aimsg.extend2, aimsg.extend3, aimsg.extend4, aimsg.extend5, aimsg.extend6, aimsg.ctime, aimsg.send_state.value(), true);
        // Whatever value comes back is stored in aimsg.dbid, so the caller's object is modified in
        // place.
        aimsg.dbid = rid;
        return rid;
    }


    /**
     * 查询本地 群聊 历史消息
     *
     * @param dbid          群聊中需要
     * @param nStartTime    开始时间
     * @param nCount        查询数量
     * @param bContainStime 是否包含开始时间
     * @param aSearchList   需要保存的列表
     * @return 结果: 大于等于0为成功，其他失败
     */
    public int queryLocalGroupHistoryMessage(String dbid, long nStartTime, int nCount, boolean bContainStime, List<IMMsg> aSearchList) {
        // Query codes differ from the delete codes: -1 for an empty key, -2 for a null output
        // list, -3 for a bad config and -7 for no user, against -1, -2 and -6 in the deletes.
        if (TextUtils.isEmpty(dbid)) {
            return -1;
        }
        if (null == aSearchList) {
            return -2;
        }
        IMConfig config = LVIMSDK.sharedInstance().getConfig();
        if (config == null || config.invalid()) {
            return -3;
        }
        String uid = LVIMSDK.sharedInstance().getUserID();
        if (TextUtils.isEmpty(uid)) {
            return -7;
        }
        // IMDB receives aSearchList as its output list; a non-negative result is returned
        // unchanged, and a negative one gets the same -1000000 shift.
        int result = IMDB.queryLocalHistoryMessage(2, uid, dbid, nStartTime, nCount, bContainStime, aSearchList); // 2: 群聊
        if (result < 0) {
            return -(10000 * 100) + result;
        }
        return result;
    }

    /**
     * 查询本地 两人会话 历史消息
     *
     * @param dbid          不能为空
     * @param nStartTime    开始时间
     * @param nCount        查询数量
     * @param bContainStime 是否包含开始时间
     * @param aSearchList   需要保存的列表
     * @return 结果: 大于等于0为成功，其他失败
     */
    public int queryLocalPrivateHistoryMessage(String dbid, long nStartTime, int nCount, boolean bContainStime, List<IMMsg> aSearchList) {
        if (TextUtils.isEmpty(dbid)) {
            return -1;
        }
        if (null == aSearchList) {
            return -2;
        }
        IMConfig config = LVIMSDK.sharedInstance().getConfig();
        if (config == null || config.invalid()) {
            return -3;
        }
        String uid = LVIMSDK.sharedInstance().getUserID();
        if (TextUtils.isEmpty(uid)) {
            return -7;
        }
        // Same as the group query, but with chat type 3.
        int result = IMDB.queryLocalHistoryMessage(3, uid, dbid, nStartTime, nCount, bContainStime, aSearchList); // 3: 单聊
        if (result < 0) {
            return -(10000 * 100) + result;
        }
        return result;
    }

    /**
     * 查询需要发送已读回执的本地单聊消息
     *
     * @param peerId           消息发送方的ID
     * @param nStartTime       开始时间
     * @param nCount           查询数量，上限50条
     * @param isInclude        是否包含开始时间
     * @param outNeedReadedMsg 查询到的需要发送已读回执的消息
     * @return 结果: 大于等于0为成功，其他失败
     */
    public int queryLocalPrivateNeedReadedMessage(String peerId, long nStartTime, int nCount, boolean isInclude, List<IMMsg> outNeedReadedMsg) {
        if (TextUtils.isEmpty(peerId)) {
            return -1;
        }
        if (null == outNeedReadedMsg) {
            return -2;
        }
        IMConfig config = LVIMSDK.sharedInstance().getConfig();
        if (config == null || config.invalid()) {
            return -3;
        }
        String userId = LVIMSDK.sharedInstance().getUserID();
        if (TextUtils.isEmpty(userId)) {
            return -7;
        }
        final int MAX_QUERY_COUNT = 50;
        // Caps the page at 50, so a request for 120 queries 50; counts of 50 or less, including
        // zero or negatives, pass through unchanged.
        if (nCount > MAX_QUERY_COUNT) {
            nCount = MAX_QUERY_COUNT;
        }
        // Passes chat type 3 and the LVIM_MESSAGE_READED_ACK state value to
        // IMDB.queryLocalReceivedMessages, which fills outNeedReadedMsg.
        int result = IMDB.queryLocalReceivedMessages(3, userId, peerId, nStartTime,
                nCount, isInclude, IMMsg.LVIM_MESSAGE_SEND_STATE.LVIM_MESSAGE_READED_ACK.value(), outNeedReadedMsg);
        if (result < 0) {
            return -(10000 * 100) + result;
        }
        return result;
    }

    /**
     * 查询远程 单聊 历史消息 <br/>
     *
     * @param toUid 消息接收方ID
     * @return 结果: 0为成功，其他失败
     */
    public int queryRemoteSessionMessage(String toUid, long starttime, int offset, int limit, IMBridger.IMQueryRemoteSessionMessageListener listen) {
        if (TextUtils.isEmpty(toUid)) {
            return -1;
        }
        IMConfig config = LVIMSDK.sharedInstance().getConfig();
        if (config == null || config.invalid()) {
            return -2;
        }
        String userId = LVIMSDK.sharedInstance().getUserID();
        if (TextUtils.isEmpty(userId)) {
            return -6;
        }
        // The listener is wrapped in a RemoteSessionCallback together with this manager; the value
        // returned here is only the immediate status of querySessionMessage.
        int result = IMBaseHelper.getInstance().querySessionMessage(toUid, starttime, offset, limit, new RemoteSessionCallback(this, listen));
        // A nonzero status is shifted down by 10000, so 3 becomes -9997, while 0 stays 0.
        if (result != 0) {
            result -= 10000;
        }
        return result;
    }

    /**
     * 设置数据库消息存储时间 <br/>
     *
     * @param type 会话类型
     * @param day  存储时间不能小于等于0
     * @return 结果: 大于等于0为成功，其他失败
     */
    public int setDBStorageMax(int type, int day) {
        // Days must be positive. There is no user-ID check, and IMDB's result is returned without
        // the offset the other local methods apply.
        if (day <= 0) {
            return -1;
        }
        IMConfig config = LVIMSDK.sharedInstance().getConfig();
        if (config == null || config.invalid()) {
            return -3;
        }
        return IMDB.setDBStorageMax(type, day);
    }

    /**
     * 更新多媒体消息到数据库 <br/>
     *
     * @param chatType 会话类型: 2 群聊, 3 单聊
     * @param aimsg    IMMsg对象
     * @return 更新数据库的结果, 参数非法时返回3105
     */
    public int updateMediaMessage(final int chatType, // 会话类型: 2 群聊, 3 单聊
                                  final IMMsg aimsg // IMMsg对象
    ) {
        if (null == aimsg) {
            return 3105;
        }
        if (chatType != 3 && chatType != 2) {
            return 3105;
        }
        // Same field mapping as insertMessage, but with the final flag false, and aimsg.dbid is
        // left untouched.
        return IMDB.updateMessage(chatType, aimsg.cmdType, aimsg.subType, aimsg.cmsgid, aimsg.toID, aimsg.extend1, aimsg.msgContent, aimsg.pushTitle, aimsg.extend2, aimsg.extend3, aimsg.extend4, aimsg.extend5, aimsg.extend6, aimsg.ctime, aimsg.send_state.value(), false);
    }

    /**
     * 发送消息已读回执 <br/>
     * 返回值调用成功并不代表消息已读回执发送成功，请在监听器的回调中取得最终发送结果<br/>
     *
     * @param cmsgids  要发送已读回执的消息列表
     * @param peerId   对方ID
     * @param context  用户上下文数据，随回调带回
     * @param listener 发送消息后的回调
     * @return 错误码
     */
    public int sendPrivateMessageReadedAck(List<IMMsg> cmsgids, String peerId, Object context, IMBridger.IMSendMessageListener listener) {
        // A null or empty list or an empty peer ID returns 1; these send methods use the positive
        // codes 1, 3 and 6 rather than negatives.
        if (cmsgids == null || cmsgids.size() == 0 || peerId == null || peerId.isEmpty()) {
            return 1;
        }
        IMConfig config = LVIMSDK.sharedInstance().getConfig();
        if (config == null || config.invalid()) {
            return 3;
        }
        // Beyond a valid config, sending also requires a successful app user login, otherwise it
        // returns 6.
        if (!config.isAppUserLoginSuccessed()) {
            return 6;
        }
        // prepareSend runs before the context is built and before IMCore is called, so it runs
        // even when IMCore then returns an error code.
        LVIMSDK.sharedInstance().mLogic.prepareSend();
        // The context carries the caller's object and listener through to the asynchronous
        // callback, with isRunOnUIThread set to true.
        IMBridger.IMSendMessageContext sendMessageContext = new IMBridger.IMSendMessageContext();
        sendMessageContext.context = context;
        sendMessageContext.isRunOnUIThread = true;
        sendMessageContext.listener = listener;

        // toArray passes the IMMsg objects themselves to IMCore as an Object array.
        return IMCore.sendPrivateMessageReadedAck(cmsgids.toArray(), peerId, sendMessageContext);
    }

    /**
     * Sends a private readed ack with the given stime.
     *
     * @param stime    消息时间，必须大于0
     * @param peerId   对方ID
     * @param context  用户上下文数据，随回调带回
     * @param listener 发送消息后的回调
     * @return 错误码
     */
    public int sendPrivateReadedAckWithStime(long stime, String peerId, Object context, IMBridger.IMSendMessageListener listener) {
        // Both a non-positive stime and an empty peer yield 1, so the code alone cannot tell the
        // two cases apart.
        if (0 >= stime) {
            return 1;
        }
        if (peerId == null || peerId.isEmpty()) {
            return 1;
        }
        IMConfig config = LVIMSDK.sharedInstance().getConfig();
        if (config == null || config.invalid()) {
            return 3;
        }
        if (!config.isAppUserLoginSuccessed()) {
            return 6;
        }
        // Same preparation and context setup as sendPrivateMessageReadedAck; only the IMCore entry
        // point and the stime argument differ.
        LVIMSDK.sharedInstance().mLogic.prepareSend();
        IMBridger.IMSendMessageContext sendMessageContext = new IMBridger.IMSendMessageContext();
        sendMessageContext.context = context;
        sendMessageContext.isRunOnUIThread = true;
        sendMessageContext.listener = listener;

        return IMCore.sendPrivateReadedAckWithStime(stime, peerId, sendMessageContext);
    }
}
