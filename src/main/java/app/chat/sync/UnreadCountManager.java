package app.chat.sync;

import app.userlist2.ChatItem;
import app.userlist2.UserList;

/**
 * The top (system and pinned) conversations of the letter list and their unread counts: total, urgent
 * (badge 3) and those with unread messages, as counted at the last load.
 */
public class UnreadCountManager {
    /** How long a count stays fresh. */
    public static final long EXPIRY_MS = 24L * 60 * 60 * 1000;

    public interface UnreadListener {
        void onItemRangeRemoved(int positionStart, int itemCount);

        void onChanged();

        void onHeaderRefresh();

        void onHintHidden();
    }

    public final UserList conversations = new UserList();
    public final UserList userList = conversations;
    /** Conversations put aside from the list (kept to be shown again). */
    public final SessionList cache = new SessionList();
    public UserList pendingConversations;
    public UnreadListener listener;
    public int totalCount;
    public int urgentCount;
    public int mentionCount;
    public long loadedAt;

    public int size() {
        return conversations.size();
    }

    public boolean isExpired() {
        return loadedAt == 0 || System.currentTimeMillis() - loadedAt > EXPIRY_MS;
    }

    /** Counts the list's conversations again. */
    public void loadFromServer() {
        int total = 0;
        int urgent = 0;
        int mention = 0;
        for (int i = 0; i < conversations.size(); i++) {
            ChatItem item = conversations.get(i);
            if (item == null) {
                continue;
            }
            total++;
            if (item.badge == 3) {
                urgent++;
            }
            if (item.user.unreadCount > 0) {
                mention++;
            }
        }
        totalCount = total;
        urgentCount = urgent;
        mentionCount = mention;
        loadedAt = System.currentTimeMillis();
        if (listener != null) {
            listener.onChanged();
        }
    }

    public void reset() {
        totalCount = 0;
        urgentCount = 0;
        mentionCount = 0;
        pendingConversations = null;
        if (listener != null) {
            listener.onChanged();
        }
    }

    public void refresh(String key, int count) {
        if (listener != null) {
            listener.onChanged();
        }
    }

    /** Takes the conversation out of the list and of the put-aside cache. */
    public void remove(ChatItem item) {
        if (item == null) {
            return;
        }
        cache.removeItem(item);
        removeItem(item, true);
    }

    public void removeItem(ChatItem item, boolean notify) {
        int index = item == null ? -1 : conversations.indexOf(item);
        if (index < 0) {
            return;
        }
        conversations.removeAt(index);
        if (notify && listener != null) {
            listener.onItemRangeRemoved(index, 1);
        }
    }
}
