/*
 * Handles clicks on the rank dialog by committing the listener's target: it closes the
 * controller's dialog proxy, if there is one, and then passes the target to onTargetChosen.
 */
package app.pet.listener;

import android.view.View;

import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import game.pk.request.FollowController;

public class JoinClickListener implements View.OnClickListener{

    public final RendaBexRankDialog dialog;

    public JoinClickListener(RendaBexRankDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RendaBexRankDialog.SelectionCallback callback = dialog.callback;
        if (callback != null)
        {
            // The selection callback must be a FollowController.FollowListener, which carries both
            // the controller and the chosen target.
            FollowController.FollowListener listener = (FollowController.FollowListener) callback;
            LMDialogProxy dialogProxy = listener.controller.dialogProxy;
            if (dialogProxy != null)
            {
                dialogProxy.dismiss();
            }
            listener.controller.onTargetChosen(listener.target);
        }
    }
}
