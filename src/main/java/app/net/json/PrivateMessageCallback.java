package app.net.json;

import app.logging.FileLogger;

import com.hl.letter.message.rong.LetterMsg;
import com.live.imutil.IMManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import org.json.JSONObject;

/**
 * Told how a private text that the web page sent (JsBridge.sendPrivateTextMessage) went, for one receiver; logs it.
 */
public class PrivateMessageCallback implements IMManager.MessageSendCallback {
    public final LetterMsg message;
    public final String content;
    public final String receiverUid;
    public final JSONObject receiver;

    public PrivateMessageCallback(LetterMsg message, String content, String receiverUid, JSONObject receiver) {
        this.message = message;
        this.content = content;
        this.receiverUid = receiverUid;
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(Message msg) {
        FileLogger.logMessage("JsBridge", "private text sent to " + receiverUid);
    }

    @Override
    public void onError(Message msg, RongIMClient.ErrorCode errorCode) {
        FileLogger.logMessage("JsBridge", "private text to " + receiverUid + " failed: " + errorCode);
    }
}
