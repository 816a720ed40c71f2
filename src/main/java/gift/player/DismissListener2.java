/*
 * Clears the owning GiftOverlay's popupWindow field when the popup is dismissed, so the owner no
 * longer references a closed window.
 */
package gift.player;

import android.widget.PopupWindow;

public final class DismissListener2 implements PopupWindow.OnDismissListener {

    public final GiftOverlay owner;

    public DismissListener2(GiftOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        owner.popupWindow = null;

    }
}
