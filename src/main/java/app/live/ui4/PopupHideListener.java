package app.live.ui4;

import com.lorbenix.lmdialogcomponent.BaseDialog;

/**
 * Told when the PK thanks popup (PkPanelController's thanksPopupHolder) closes:
 * stops its animations and lets the holder drop the dialog.
 */
public class PopupHideListener implements BaseDialog.HideListener {
    public final AnimatedPanel holder;

    public PopupHideListener(AnimatedPanel holder) {
        this.holder = holder;
    }

    @Override
    public void onHide(BaseDialog dialog) {
        holder.showSet.cancel();
        holder.hideSet.cancel();
        holder.dialog = null;
    }
}
