package imdata;

/**
 * The unread counts of the letters: messages and notifications.
 */
public class UnreadCount {
    public int msgCount;
    public int notifyCount;

    public UnreadCount(int msgCount, int notifyCount) {
        this.msgCount = msgCount;
        this.notifyCount = notifyCount;
    }
}
