/*
 * Handles the confirm action: it stores an acceptance and the checkbox state on the follow
 * controller, then dismisses; it mirrors CancelClickListener except that confirmed becomes true.
 */
package app.pet.listener;

import android.view.View;

import game.pk.request.FollowController;
import game.pk.request.PKControllerHolder;

public class OkClickListener implements View.OnClickListener{

    public final RendaBexConfirmDialog dialog;

    public OkClickListener(RendaBexConfirmDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        RendaBexConfirmDialog.Callback callback = dialog.callback;
        if (callback != null)
        {
            Boolean checked = dialog.isChecked();
            FollowController controller = ((PKControllerHolder) callback).controller;
            controller.confirmed = true;
            controller.checked = checked;
        }
        // Dismissal happens even when no callback is set, so the dialog always closes on tap.
        dialog.dismiss();
    }
}
