/*
 * Builds, when run, a non-touchable, non-focusable popup for a GiftOverlay, stores it in the
 * overlay's popupWindow, and shows it at the top center of the overlay container.
 */
package gift.player;

import android.view.View;

import app.widget5.SafePopupWindow;

public class GiftPopupShower implements Runnable {

    public final GiftOverlay presenter;
    public final View popupAnchor;

    public GiftPopupShower(GiftOverlay giftOverlay, View view) {
        presenter = giftOverlay;
        popupAnchor = view;
    }

    @Override
    public void run() {
        // Because the window is stored on the overlay, release can dismiss it later.
        presenter.popupWindow = new SafePopupWindow(popupAnchor, -1, -2, false);
        presenter.popupWindow.setTouchable(false);
        presenter.popupWindow.setOutsideTouchable(false);
        presenter.popupWindow.setFocusable(false);
        presenter.popupWindow.update();
        presenter.popupWindow.setOnDismissListener(new DismissListener2(presenter));
        // 49 = Gravity.TOP | Gravity.CENTER_HORIZONTAL
        presenter.popupWindow.showAtLocation(presenter.container, 49, 0, 0);
    }
}
