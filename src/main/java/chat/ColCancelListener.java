/*
 * Dismiss callback that closes the owner's ColHolder through close(false, false) when notified.
 */
package chat;

import utils.ToastHelper;

public class ColCancelListener implements ToastHelper.DismissListener {

    public final ColHolder.Owner owner;

    public ColCancelListener(ColHolder.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.holder.close(false, false);
    }

}
