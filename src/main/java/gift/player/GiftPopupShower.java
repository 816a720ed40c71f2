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
        presenter.floatingPopup = new SafePopupWindow(popupAnchor, -1, -2, false);
        presenter.floatingPopup.setTouchable(false);
        presenter.floatingPopup.setOutsideTouchable(false);
        presenter.floatingPopup.setFocusable(false);
        presenter.floatingPopup.update();
        presenter.floatingPopup.setOnDismissListener(new PopupDismissListener(presenter));
        // 49 = Gravity.TOP | Gravity.CENTER_HORIZONTAL
        presenter.floatingPopup.showAtLocation(presenter.parentView, 49, 0, 0);
    }
}
