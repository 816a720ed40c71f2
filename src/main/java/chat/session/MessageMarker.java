package chat.session;

import app.chat4.ChatMessage;

import com.hl.letter.data.UserInfo;

/**
 * The whisper chat's input listener (WhisperChatFragment.inputListener), handed to the input panel and to the
 * message list, whose failed-message icon asks it to send a message again.
 */
public interface MessageMarker extends MessageInputListener {
    default void retrySendMessage(ChatMessage msg, UserInfo user) {
    }
}
