/*
 * Sync listener for MessageRecoverySyncDialog that only stores its owning MessageSyncActivity and
 * overrides nothing.
 */
package app.ui.dialog2;

import com.app.message.recovery.dialog.MessageRecoverySyncDialog;

import messagesync.MessageSyncActivity;

public class RecoverySyncCallback implements MessageRecoverySyncDialog.SyncListener {

    public final MessageSyncActivity owner;

    public RecoverySyncCallback(MessageSyncActivity owner) {
        this.owner = owner;
    }
}
