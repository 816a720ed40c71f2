/*
 * Receives the room summary result and, on success, posts to the dialog's handler a task that
 * writes four formatted counts into its text views.
 */
package live.info;

import app.group.Bounds;
import app.listener2.Callback;
import com.hl.live.utils.CommonsSDK;

public class StatsCallback implements Callback {
    public final RoomInfoDialog dialog;

    public StatsCallback(RoomInfoDialog roomInfoDialog) {
        this.dialog = roomInfoDialog;

    }

    @Override
    public void onResult(int i, final Object obj) {
        // Acts only on result code 1 with a Bounds payload; any other code or payload leaves the
        // views unchanged.
        if (i == 1 && obj != null && (obj instanceof Bounds)) {
            this.dialog.handler.post(new Runnable() {
                @Override
                public void run() {
                    Bounds bounds = (Bounds) obj;
                    RoomInfoDialog target = StatsCallback.this.dialog;
                    if (bounds != null) {
                        // Bounds fields left, top, right and bottom fill the app, live, fans and
                        // gift views in that order.
                        target.appView.setAppText("" + CommonsSDK.formatCount(bounds.left));
                        target.liveView.setAppText("" + CommonsSDK.formatCount(bounds.top));
                        target.fansView.setAppText("" + CommonsSDK.formatCount(bounds.right));
                        target.giftView.setAppText("" + CommonsSDK.formatCount(bounds.bottom));
                    }
                }
            });
        }
    }
}
