/*
 * On dismiss, closes the ComHolder reachable through its owner, passing false to both flags.
 */
package chat;

import utils.ToastHelper;

public class ComCloseListener implements ToastHelper.DismissListener {

    public final ComHolder.Owner owner;

    public ComCloseListener(ComHolder.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.holder.close(false, false);
    }

}
