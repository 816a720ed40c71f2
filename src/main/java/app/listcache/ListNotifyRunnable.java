/*
 * Main-thread task for ChatListManager, chosen by mode. Mode 0 delivers a list to every registered
 * listener. Any other mode feeds the list back into updateList while writeState is at most 1.
 */
package app.listcache;

import java.util.List;

public final class ListNotifyRunnable implements Runnable {
    public final int mode;
    public final ChatListManager manager;
    public final List list;

    public ListNotifyRunnable(ChatListManager chatListManager, List list, int i) {
        this.mode= i;
        this.manager= chatListManager;
        this.list= list;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ChatListManager chatListManager = this.manager;
                List list = this.list;
                for (ListChangeListener listChangeListener : chatListManager.listeners) {
                    listChangeListener.onListChanged(list);
                }
                return;
            default:
                ChatListManager chatListManager2 = this.manager;
                List list2 = this.list;
                // writeState is set to 1 before the update runs, and any value above 1 makes the
                // task drop the list.
                if (chatListManager2.writeState <= 1) {
                    chatListManager2.writeState = 1;
                    chatListManager2.updateList(list2);
                    return;
                }
                return;
        }
    }
}
