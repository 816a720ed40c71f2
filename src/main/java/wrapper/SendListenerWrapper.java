package wrapper;

import com.im.imcore.IMBridger;
import com.im.imlogic.IMMsg;
import com.im.imlogic.LVIMSDK;

/**
 * Wraps the listener of a private or group message being sent: hands it the result, then tells the conversations
 * that a message changed, so that the session list is synced again.
 */
public class SendListenerWrapper implements IMBridger.IMSendMessageListener {
    public final IMBridger.IMSendMessageListener listener;

    public SendListenerWrapper(IMBridger.IMSendMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIMSendMessageCallback(int result, int progress, String userId, IMMsg msg, Object extra) {
        if (listener != null) {
            listener.onIMSendMessageCallback(result, progress, userId, msg, extra);
        }
        LVIMSDK.sharedInstance().getConversationManager().notifyMessage(msg);
    }
}
