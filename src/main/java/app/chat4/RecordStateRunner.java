/*
 * Posted by the presenter to switch the chat activity's controls on (action 1) or off (action 2).
 * Other actions and a missing chat host do nothing.
 */
package app.chat4;

/**
 *按action通知界面刷新控件
 */
public class RecordStateRunner implements Runnable {

    public final ChatPresenter owner;
    public final int action;

    public RecordStateRunner(ChatPresenter owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 1) {
            if (owner.chatHost != null) {
                // The host must be a RecordActivityCallback, or the cast throws.
                ChatActivity activity = ((RecordActivityCallback) owner.chatHost).activity;
                activity.refreshControls(true);
            }
        } else if (action == 2) {
            if (owner.chatHost != null) {
                ChatActivity activity = ((RecordActivityCallback) owner.chatHost).activity;
                activity.refreshControls(false);
            }
        }
    }
}
