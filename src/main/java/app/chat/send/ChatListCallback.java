package app.chat.send;

/**
 * Callbacks the gift dialog ({@link ErrorHandler}) hands to the dialogs it opens.
 */
public interface ChatListCallback {

    /** Told when a dialog opened from the gift dialog ends without its task done (TaskRewardDialog). */
    interface ErrorListener {
        void onError();
    }
}
