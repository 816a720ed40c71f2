package chat.session;

/**
 * A whisper screen (conversation list or chat) as its presenter sees it: the presenter is handed in once it
 * is made (WhisperConvFragment takes an AlveRelView, WhisperChatFragment a ChatSessionApi).
 */
public interface ChatObserver {
    void setPresenter(Object presenter);
}
