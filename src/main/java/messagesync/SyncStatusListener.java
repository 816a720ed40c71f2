/*
 * Holds the activity whose statusText setSelectedId rewrites.
 */
package messagesync;

public class SyncStatusListener implements MessageSyncActivity.MyAdapter.StatusListener {
    public final MessageSyncActivity activity;

    public SyncStatusListener(MessageSyncActivity activity) {
        this.activity = activity;
    }
}
