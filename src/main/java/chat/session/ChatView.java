package chat.session;

import android.app.Activity;

/**
 * The whisper chat screen (WhisperChatFragment) as its presenter sees it: what the presenter reports back to it.
 */
public interface ChatView extends ChatObserver {
    /** A message was sent (result null and success true) or failed with the given result and code. */
    void onSendResult(Object result, boolean success, int code);

    Activity getActivity3();

    /** The other user blocked or unblocked this one. */
    void onBlockChanged(boolean blocked);

    void onRoomStateUpdated();

    /** The message at this position changed. */
    void onMessageChanged(int position);

    /** The message list changed as a whole. */
    void onListChanged();

    void onHistoryLoaded();

    void onRoomInfoLoaded();
}
