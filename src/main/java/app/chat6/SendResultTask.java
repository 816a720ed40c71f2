/*
 * Runnable that applies the outcome of a media-message send to the message and reports it to the
 * IM send callback. Only a type-1 StatusResult is treated as a server answer. On success the
 * message is marked sent. On failure, blacklist codes are mapped to Rong error codes, the send
 * state is recorded and the message leaves the owner's pending map. Any other input gives the
 * callback an UNKNOWN error.
 */
package app.chat6;

import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.util.SendMediaMsgResponseCode;
import com.live.imutil.IMManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import app.request2.RecordRequest;

public final class SendResultTask implements Runnable {

    public final ImMessageDispatcher manager;
    public final int type;
    public final Object result;
    public final BaseMsg msg;
    public final IMManager.MessageSendCallback callback;
    public final Message rongMessage;

    public SendResultTask(ImMessageDispatcher manager, int type, Object result,
            BaseMsg msg, IMManager.MessageSendCallback callback, Message rongMessage) {
        this.manager = manager;
        this.type = type;
        this.result = result;
        this.msg = msg;
        this.callback = callback;
        this.rongMessage = rongMessage;
    }

    @Override
    public final void run() {
        if (type == 1 && result instanceof RecordRequest.StatusResult) {
            RecordRequest.StatusResult statusResult = (RecordRequest.StatusResult) result;
            // Stays null for failure codes other than the two blacklist ones, and mapErrorCode
            // then receives null.
            RongIMClient.ErrorCode errCode = null;
            if (statusResult.code == SendMediaMsgResponseCode.SUCCESS.getCode()) {
                // The server's message text is kept on the message even on success.
                msg.errorMsg = statusResult.message;
                msg.markSent();

                if (callback != null) {
                    callback.onSuccess(null);
                }
            } else {
                if (statusResult.code == SendMediaMsgResponseCode.CODE_SELF_BLACK_LIST.getCode()) {
                    errCode = RongIMClient.ErrorCode.LM_IN_YOUR_BLACKLISTED;
                } else if (statusResult.code == SendMediaMsgResponseCode.CODE_OTHER_BLACK_LIST.getCode()) {
                    errCode = RongIMClient.ErrorCode.LM_IN_RECEIVER_BLACKLISTED;
                }
                msg.onSendState(MessageUtils.mapErrorCode(errCode), false, null);
                // The cache key must match the key under which the message was stored as pending.
                manager.owner.pendingMessages.remove(msg.getCacheKey());
                if (callback != null) {
                    callback.onError(rongMessage, errCode);
                }
            }
        } else {
            if (callback != null) {
                // No message is passed here, so the callback receives null with UNKNOWN.
                callback.onError(null, RongIMClient.ErrorCode.UNKNOWN);
            }
        }
    }
}
