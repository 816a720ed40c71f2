/*
 * Moves a callback result onto the PkPanelController's uiHandler by posting a DispatchRunnable
 * that carries this sender, the status, the payload and the constant 6.
 */
package app.live.ui4;

import app.inputpanel.DispatchRunnable;
import app.listener2.Callback;

import rendabex.ui.PkPanelController;

public class PostMessageSender implements Callback {
    public final PkPanelController owner;

    public PostMessageSender(PkPanelController pkPanelController) {
        this.owner = pkPanelController;
    }

    @Override
    public void onResult(int i, Object obj) {
        PkPanelController pkPanelController = this.owner;
        pkPanelController.uiHandler.post(new DispatchRunnable(this, i, obj, 6));
    }

}
