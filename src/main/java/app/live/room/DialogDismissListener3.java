/*
 * On dialog dismissal, restores the anchor room fragment reached through the holder. It re-enables
 * interaction, clears the active dialog, restores the gift panel if one exists, and refreshes the
 * bottom bar.
 */
package app.live.room;

import android.content.DialogInterface;

public class DialogDismissListener3 implements DialogInterface.OnDismissListener {
    public final ParamCallback holder;

    public DialogDismissListener3(ParamCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        holder.anchorRoomFragment.setInteractionEnabled(true);
        holder.anchorRoomFragment.activeDialog = null;
        if (holder.anchorRoomFragment.giftController != null) {
            holder.anchorRoomFragment.giftController.restorePanel();
        }
        holder.anchorRoomFragment.refreshBottomBar();
    }
}
