package rendabex.ui;

import android.graphics.Bitmap;

import app.dialog.presenter.PkHostView;
import app.live.room.AnchorRoomFragment;

/**
 * Takes the PK cover that PkHostView.loadDefaultBitmap loads (the theme's image, else the default cover) and puts it on
 * the host's live session as its snapshot, as the live room does with the default cover in PK mode (mode 6).
 */
public class BitmapCallback implements PkHostView.BitmapCallback {

    public final PkPanelController controller;

    public BitmapCallback(PkPanelController controller) {
        this.controller = controller;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        PkPanelController controller = this.controller;
        if (controller.pkHost != null && ((AnchorRoomFragment) controller.pkHost).getLiveSession() != null) {
            ((AnchorRoomFragment) controller.pkHost).getLiveSession().updateSnapshot(bitmap);
        }
    }
}
