package app.chat.sync;

/** Removes a group's conversation from the lists, on the main thread, once one has left the group. */
public class RemoveMsgTask implements Runnable {
    public final ConversationManager manager;
    public final String groupId;

    public RemoveMsgTask(ConversationManager manager, String groupId) {
        this.manager = manager;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        manager.removeGroup(groupId);
    }
}
