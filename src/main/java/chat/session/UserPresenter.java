package chat.session;

import app.chat4.ChatMessage;
import app.net3.RoomInfo;
import app.userlist2.ListState;

import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;

import live.room.GameItem;

/**
 * The chat a message input panel belongs to (ChatInputView.presenter): who is chatted with, the room and video the
 * chat started from, and where typed messages go.
 */
public interface UserPresenter {
    /** Whether the chat is with the signed-in user's own account. */
    boolean isSelf();

    boolean isOwnConversation();

    /** Whether sending has reached its limit (the panel then shows the limit toast). */
    boolean canLoadMore();

    boolean isMuted();

    /** The room the chat started from, or null. */
    RoomInfo getConversation();

    /** The video the chat started from, or null. */
    GameItem getSessionInfo();

    /** The user chatted with. */
    UserInfo getCurrentUser();

    ListState getRoomState();

    void sendMessage(BaseMsg msg);

    /** Adds a message shown only on this device. */
    void insertLocalMessage(ChatMessage msg);
}
