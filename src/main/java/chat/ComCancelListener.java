/*
 * Dismiss callback that closes the owner's ComHolder through close(false, false) when notified.
 */
package chat;

import utils.ToastHelper;

public class ComCancelListener implements ToastHelper.DismissListener {

    public final ComHolder.Owner owner;

    public ComCancelListener(ComHolder.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.holder.close(false, false);
    }

}
