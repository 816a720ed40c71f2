package app.live.room;

import live.feed.ItemInfo;
import app.vcall.ui.VCallUserDialog;

public class DialogResultListener implements VCallUserDialog.VCallDialogListener {
    public final AnchorRoomFragment owner;

    public DialogResultListener(AnchorRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUserClick(ItemInfo itemInfo, boolean checked) {
        VCallUserDialog dialog = owner.userDialog;
        if (dialog != null) {
            dialog.close();
        }
        owner.showCard(itemInfo);
    }

    @Override
    public void onDismiss() {
        // Clearing the reference lets the owner tell that no dialog is open.
        owner.userDialog = null;
    }
}
