/*
 * Shows HomeTabFragment's letter reminder dialog. The LinkVLetterReminderDiaManager is created on
 * the first run, stored on the fragment and reused later, and tryShowDialog receives the
 * fragment's current activity.
 */
package app.feed.handlers;

import com.hl.letter.view.dialog.LinkVLetterReminderDiaManager;

import app.ui7.HomeTabFragment;

/**
 * 提醒对话框任务
 */
public class ReminderDialogTask implements Runnable {
    public final HomeTabFragment owner;

    public ReminderDialogTask(HomeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.letterReminder == null) {
            owner.letterReminder = new LinkVLetterReminderDiaManager();
        }
        owner.letterReminder.tryShowDialog(owner.getActivity());
    }
}
