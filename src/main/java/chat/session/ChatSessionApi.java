package chat.session;

import app.chat4.ChatMessage;

import com.hl.letter.data.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * The whisper chat's presenter as its screen (WhisperChatFragment) and that screen's listeners use it.
 */
public interface ChatSessionApi extends UserPresenter {
    List<ChatMessage> getMessages();

    /** The chat's users by user id. */
    Map<String, UserInfo> getUserInfos();

    void loadHistory();

    void loadUserInfo();

    void clearUnread();

    /** Adds a message shown only on this device. */
    void addLocalMessage(ChatMessage msg);

    /** Blocks the user chatted with, or unblocks them. */
    void toggleBlock();

    void unregisterListeners();
}
