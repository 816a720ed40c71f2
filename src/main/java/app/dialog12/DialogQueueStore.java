package app.dialog12;

import com.lorbenix.lmdialogcomponent.LMDialogConfig;

/**
 * The dialog queues of the activities, by the activity's watcher id, kept in the config's dialogs
 * (DialogActivityWatcher removes an activity's queue when the activity is destroyed).
 * An activity's queue is a DialogManager, made the first time a dialog of that activity asks for it.
 */
public class DialogQueueStore implements DialogStore {

    public final LMDialogConfig config;

    public DialogQueueStore(LMDialogConfig config) {
        this.config = config;
    }

    @Override
    public DialogCallback getQueue(int activityId) {
        DialogCallback queue = config.dialogs.get(activityId);
        if (queue == null) {
            queue = new DialogManager();
            queue.onCreate();
            config.dialogs.put(activityId, queue);
        }
        return queue;
    }

    // nothing calls it: a DialogManager shows each dialog when it asks (canShow), it holds none back to show next
    @Override
    public void showNext(int activityId, String groupId) {

    }

    // nothing calls it; a group's dialogs are closed through LMDialogConfig.dismissMatching
    @Override
    public void clearQueue(int activityId, String groupId) {

    }
}
