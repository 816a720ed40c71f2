/*
 * Dismiss listener that sets the recharge page's vipDialog field to null, so the page stops
 * referencing a dialog once it has been dismissed.
 */
package app.live.room2;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final RechargePage room;

    /**
     * @param room 构造参数
     */
    public DialogDismissListener(final RechargePage room) {
        this.room = room;
    }

    /**
     * @see DialogInterface.OnDismissListener#onDismiss(DialogInterface)
     */
    @Override
    public void onDismiss(final DialogInterface di) {
        this.room.vipDialog = null;
    }

}
