package app.chat.sync;

import app.userlist2.ChatItem;

/** The stored (not shown) conversations; a change to one of them is shown through the conversation manager. */
public class SessionStore {
    public final SessionList itemCache = new SessionList();
    public final ConversationManager manager;

    public SessionStore(ConversationManager manager) {
        this.manager = manager;
    }

    public void notifyItemChanged(ChatItem item) {
        if (item != null) {
            manager.refreshItem(item);
        }
    }
}
