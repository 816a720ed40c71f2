/*
 * Receives chat-room messages for one room and hands layer payloads to the panel. Calls go in this
 * order: setListener, then subscribe, which registers imListener with IMManager and joins the
 * room; unsubscribe removes the listener, quits the room and clears the panel reference. Incoming
 * messages pass through imListener, which filters by IM type, and then through receiveListener,
 * which filters by user, room and content type.
 */
package eldenia;

import android.os.SystemClock;
import android.text.TextUtils;

import com.live.imutil.IMManager;
import com.tallavik.immsgmodel.BaseLayerMsgContent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import app.net3.UserManager;
import keys.KeyJoiner;
import app.logging.FileLogger;
import app.report4.AppUtils;

public class ImSubscriber {

    public IMManager.IMType imType;
    public String roomId;

    public RongIMClient.OnReceiveMessageListener receiveListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int nLeft) {
            // Every path returns true; when the current user has no uid, all messages are dropped.
            if (TextUtils.isEmpty(UserManager.instance.getUser().getUid())) {
                return true;
            }
            String id = message.getTargetId();
            // Only messages whose target id equals roomId pass; others are logged with their
            // target id, the room and the message id.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(roomId) || !id.equals(roomId)) {
                String log = KeyJoiner.a("", "") + message.getTargetId() + KeyJoiner.a("", "")
                        + roomId + KeyJoiner.a("", "") + message.getMessageId();
                FileLogger.logMessage(KeyJoiner.a("", ""), log);
                return true;
            }

            final MessageContent msgContent = message.getContent();

            if (msgContent instanceof BaseLayerMsgContent) {

                BaseLayerMsgContent content = (BaseLayerMsgContent) msgContent;
                // Once unsubscribe has cleared the listener, payloads are dropped.
                if (null == listener) {
                    return true;
                }
                // The listener is cast to GroupAudioPanel, which setListener's parameter type
                // guarantees, and the payload is posted to the panel's mainHandler rather than
                // handled inside this callback.
                Object targetObject = content.getTargetObject();
                ((GroupAudioPanel) listener).mainHandler.post(new GroupOperRunnable(((GroupAudioPanel) listener), targetObject));
            }
            return true;
        }
    };

    /**
     * Takes a GroupAudioPanel rather than a Listener, because receiveListener casts the listener
     * to GroupAudioPanel.
     */
    public void setListener(GroupAudioPanel listener) {
        this.listener = listener;
    }

    public Listener listener;

    public IMManager.MessageListener imListener = (imType, message) -> {
        if (imType == null || message == null) {
            return;
        }

        // imType is assigned only after the listener is registered, so a message arriving in
        // between meets a null field and is dropped.
        if (imType != this.imType) {
            return;
        }

        receiveListener.onReceived(message, 0);
    };

    public ImSubscriber() {
    }

    public void subscribe(IMManager.IMType imType, String roomId) {

        this.roomId = roomId;

        IMManager.getInstance().addMessageListener(imListener);

        this.imType = imType;

        AppUtils.logError(KeyJoiner.a("", "") + roomId);

        joinRoom(roomId);
    }

    /**
     * The room is joined only if IMManager is connected at this moment; otherwise nothing is
     * joined and no retry happens here.
     */
    private void joinRoom(String roomId) {
        if (!IMManager.getInstance().isConnected()) {
            KeyJoiner.a("", "");
            KeyJoiner.a("", "");
        } else {
            KeyJoiner.a("", "");
            KeyJoiner.a("", "");
            SystemClock.elapsedRealtime();
            IMManager.getInstance().joinChatRoom(roomId, new RoomJoinCallback(this));
        }
    }

    public void unsubscribe(String roomId) {
        // The listener is removed even when disconnected, so no later messages reach the panel.
        IMManager.getInstance().removeMessageListener(imListener);

        if (!IMManager.getInstance().isConnected()) {
            KeyJoiner.a("", "");
            KeyJoiner.a("", "");
        } else {
            KeyJoiner.a("", "");
            KeyJoiner.a("", "");
            IMManager.getInstance().quitChatRoom(roomId, new RoomLeaveCallback(this), false);
        }

        this.listener = null;
    }

    public interface Listener {
    }

}
