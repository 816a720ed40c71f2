/*
 * When a dialog is dismissed, hides the gift panel with code 3 and re-applies room info from the
 * user manager's config state. Nothing is done while the room is animating.
 */
package app.live.room;

import android.content.DialogInterface;

import app.ad.model.AdInfo;
import app.net3.UserManager;

public class CallDismissListener implements DialogInterface.OnDismissListener {
    public final LiveRoomFragment3 presenter;

    public CallDismissListener(LiveRoomFragment3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        LiveRoomFragment3 p = presenter;
        if (p.isAnimating) {
            return;
        }
        if (p.giftController != null) {
            p.giftController.hidePanel(3);
        }
        // Without an ad state in the config there is nothing to apply, so the method stops after
        // hiding the panel.
        AdInfo adInfo = UserManager.instance.getConfig().state;
        if (adInfo == null) {
            return;
        }
        LiveRoomFragment3.applyRoomInfo(presenter, false, adInfo, 0, 2);
    }
}
