package dispatch;

import android.text.TextUtils;

import com.tallavik.immsgmodel.BaseLayerMsgContent;

import app.live.room.ChatConfig;
import app.report4.ChatMessageHandler;

/**
 * Sends the live room's own messages (wrapped by priority in their layer message) to the room's chat room,
 * the one the chat handler is in (ChatConfig.roomId).
 */
public final class ChatMessageDispatcher {

    private static final ChatMessageDispatcher INSTANCE = new ChatMessageDispatcher();

    private ChatMessageDispatcher() {
    }

    public static ChatMessageDispatcher getInstance() {
        return INSTANCE;
    }

    /** Sends the message to the current chat room; a message without a module (null) or out of a room is not sent. */
    public void dispatch(BaseLayerMsgContent message) {
        String roomId = ChatConfig.roomId;
        if (message == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        ChatMessageHandler.getInstance().sendMessage(message, roomId);
    }
}
