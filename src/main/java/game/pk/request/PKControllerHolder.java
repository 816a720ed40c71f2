/*
 * Wraps a FollowController so it can be handed over as a confirm-dialog callback. It adds no
 * behaviour of its own.
 */
package game.pk.request;

import app.pet.listener.RendaBexConfirmDialog;

public class PKControllerHolder implements RendaBexConfirmDialog.Callback {
    public final FollowController controller;

    public PKControllerHolder(FollowController controller) {
        this.controller = controller;
    }
}
