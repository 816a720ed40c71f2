/*
 * Dialog button handler that closes the dialog, then opens GoldCardActivity from the owning
 * MessageSyncActivity, passing -1 for its three int arguments and null for the last.
 */
package app.ui.dialog2;

import android.content.DialogInterface;

import messagesync.MessageSyncActivity;

import java.util.Objects;

import app.dialog13.GoldCardActivity;

import app.net.json.SessionHolder;

import app.net.json.DialogFactoryProvider;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final MessageSyncActivity owner;

    public ConfirmClickListener(MessageSyncActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MessageSyncActivity activity = this.owner;
        String helpUrl = MessageSyncActivity.HELP_URL;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        // Fails before the new screen starts if the session is null or is not a
        // DialogFactoryProvider.
        Objects.requireNonNull((DialogFactoryProvider) SessionHolder.getInstance().session);
        GoldCardActivity.start(activity, -1, -1, -1, null);
    }
}
