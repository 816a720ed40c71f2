package gift.player;

import android.widget.PopupWindow;

/** Forgets the gift popup of a {@link GiftOverlay.GiftPopupHolder} once it is dismissed. */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final GiftOverlay.GiftPopupHolder holder;
    public final int type;

    public PopupDismissListener(GiftOverlay.GiftPopupHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onDismiss() {
        holder.popup = null;
    }
}
