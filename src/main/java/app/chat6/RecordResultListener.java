package app.chat6;

import app.listener2.Callback;

import com.hl.letter.message.rong.BaseMsg;
import com.live.imutil.IMManager;

import io.rong.imlib.model.Message;

/**
 * The answer to the record request that ChatMessageSender sends once a private image, voice or video message
 * has gone out: the message itself was delivered, so the send callback hears of its success when the record
 * is answered, as it does at once for the messages that are not recorded.
 */
public class RecordResultListener implements Callback {
    public final BaseMsg msg;
    public final IMManager.MessageSendCallback callback;
    public final Message message;

    public RecordResultListener(ChatMessageSender sender, BaseMsg msg, IMManager.MessageSendCallback callback, Message message) {
        this.msg = msg;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void onResult(int code, Object result) {
        if (callback != null) {
            callback.onSuccess(message);
        }
    }
}
