/*
 * Dialog button handler that dismisses the dialog, shows the activity's loading state at once, and
 * then schedules a PendingActionRunnable on the activity handler after delayMs. The stored item
 * therefore runs later, while loading is already on screen.
 */
package app.ui.dialog2;

import android.content.DialogInterface;

import messagesync.MessageSyncActivity;

import java.util.Objects;

import request.MessagePackageRequest;

import app.marquee.PendingActionRunnable;

public final class DelayedActionClickListener implements DialogInterface.OnClickListener {
    public final MessageSyncActivity owner;
    public final MessagePackageRequest.Item callback;
    public final long delayMs;

    public DelayedActionClickListener(MessageSyncActivity owner, MessagePackageRequest.Item callback, long delayMs) {
        this.owner = owner;
        this.callback = callback;
        this.delayMs = delayMs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MessageSyncActivity activity = this.owner;
        MessagePackageRequest.Item pendingCallback = this.callback;
        long delay = this.delayMs;
        String helpUrl = MessageSyncActivity.HELP_URL;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.showLoading();
        // The runnable receives the activity, the stored item and the fixed code 9. Handler treats
        // a delay of zero or less as zero, so the runnable then runs on the handler's next turn.
        activity.handler.postDelayed(new PendingActionRunnable(activity, pendingCallback, 9), delay);
    }
}
