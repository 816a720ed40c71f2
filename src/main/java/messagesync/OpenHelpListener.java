/*
 * Holds the activity that FooterClickListener opens the help page from.
 */
package messagesync;

public class OpenHelpListener implements MessageSyncActivity.MyAdapter.FooterListener {
    public final MessageSyncActivity activity;
    public OpenHelpListener(MessageSyncActivity activity) {
        this.activity = activity;
    }
}
