package app.dialog3;

import android.widget.PopupWindow;

/** Forgets the tip popup once it is dismissed. */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final TipPopupHolder holder;

    public PopupDismissListener(TipPopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss() {
        holder.popupWindow = null;
        holder.container = null;
    }
}
