package app.chat.sync;

import app.userlist2.ChatItem;
import app.userlist2.UserList;

/** A conversation list that is looked up by conversation type and id (the letter module's caches and stores). */
public class SessionList extends UserList {

    public ChatItem get(int type, String id) {
        return find(type, id);
    }

    public ChatItem findItem(int type, String id) {
        return find(type, id);
    }

    public boolean removeItem(ChatItem item) {
        return item != null && remove(item);
    }
}
