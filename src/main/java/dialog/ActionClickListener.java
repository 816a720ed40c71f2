/*
 * Forwards a click to the dialog's pkManager, read at click time, so a manager set or cleared
 * after this listener was built is honoured; nothing happens when it is null.
 */
package dialog;

import android.view.View;

import app.pet.listener.RendaBexMatchDialog;

import game.pk.request.FollowController;

public class ActionClickListener implements View.OnClickListener {
    public final RendaBexMatchDialog dialog;

    public ActionClickListener(final RendaBexMatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        final FollowController pkManager = this.dialog.pkManager;
        if (pkManager != null) {
            pkManager.handleAction();
        }
    }
}
