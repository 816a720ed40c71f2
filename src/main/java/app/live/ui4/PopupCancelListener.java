package app.live.ui4;

import com.lorbenix.lmdialogcomponent.BaseDialog;

/**
 * Told when the PK thanks popup (PkPanelController's thanksPopupHolder) is canceled by a touch outside it:
 * stops its animations and lets the holder drop the dialog.
 */
public class PopupCancelListener implements BaseDialog.CancelListener {
    public final AnimatedPanel holder;

    public PopupCancelListener(AnimatedPanel holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        holder.showSet.cancel();
        holder.hideSet.cancel();
        holder.dialog = null;
    }
}
