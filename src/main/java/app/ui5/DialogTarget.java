/*
 * Pairs a LiveRoomActivity with a MessageDialog, so that a DismissListener can later close that
 * dialog and reach the activity.
 */
package app.ui5;

import app.model2.LiveRoomActivity;

import in.MessageDialog;

public class DialogTarget implements MessageDialog.Listener {
    public final LiveRoomActivity host;
    public final MessageDialog source;

    public DialogTarget(LiveRoomActivity outerActivity, MessageDialog messageDialog) {
        this.host = outerActivity;
        this.source = messageDialog;
    }
}
