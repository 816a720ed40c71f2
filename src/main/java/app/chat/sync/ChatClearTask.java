package app.chat.sync;

/** Clears the conversation lists on the main thread (after the account is signed out). */
public class ChatClearTask implements Runnable {
    public final ConversationManager manager;

    public ChatClearTask(ConversationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.clearAll();
    }
}
