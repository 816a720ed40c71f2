/*
 * When the invite dialog is cancelled, clears the controller's reference to it so the controller
 * no longer points at a closed dialog.
 */
package game.pk.request;

import android.content.DialogInterface;

public class PKDialogCancelListener implements DialogInterface.OnCancelListener {
    public final FollowController controller;

    public PKDialogCancelListener(FollowController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        this.controller.inviteDialog = null;
    }
}
