package app.live.room;

import android.content.DialogInterface;

public class DialogDismissListener3 implements DialogInterface.OnDismissListener {
    public final AnchorRoomFragment.ParamCallback holder;

    public DialogDismissListener3(AnchorRoomFragment.ParamCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        holder.owner.setControlsVisible(true);
        holder.owner.activeDialog = null;
        if (holder.owner.giftController != null) {
            holder.owner.giftController.restorePanel();
        }
        holder.owner.refreshBottomBar();
    }
}
