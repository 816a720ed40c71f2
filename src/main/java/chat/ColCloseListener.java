/*
 * On dismiss, closes the ColHolder reachable through its owner, passing false to both flags.
 */
package chat;

import utils.ToastHelper;

public class ColCloseListener implements ToastHelper.DismissListener {

    public final ColHolder.Owner owner;

    public ColCloseListener(ColHolder.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.holder.close(false, false);
    }

}
