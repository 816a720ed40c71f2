/*
 * Fills the banner in a charge dialog from a loaded ConfigGroup. On status 1 with a non-null group
 * it looks for the group's first active entry. With an entry, it shows the banner, binds a 30 dp
 * badge with the entry's summary and lock state, and builds a ChargeViewHolder with a progress
 * listener. Without one it hides the banner. Other statuses, null data and a destroyed dialog
 * leave the views untouched.
 */
package app.room.ui;

import android.view.View;
import android.widget.ProgressBar;

import app.json.model2.ConfigEntry;
import app.json.model2.ConfigGroup;
import app.net3.UserManager;
import app.recharge.BadgeView;
import app.recharge.ChargeDialog;
import app.recharge.ChargeViewHolder;
import app.recharge.ProgressListenerImpl;
import app.util8.DisplayUtils;

import com.highlive.live.R;

import network.DataCallback;

public class RoomStatusCallback implements DataCallback {

    public final ChargeDialog host;

    public RoomStatusCallback(ChargeDialog host) {
        this.host = host;
    }

    /** The request's answer: status 1 and the config group, or status 2 and null. */
    @Override
    public void onDataLoaded(int status, Object data) {
        updateRoomView(status, data);
    }

    public void updateRoomView(int what, Object obj) {
        ConfigGroup status = (ConfigGroup) obj;
        if (what != 1 || status == null) {
            return;
        }
        ConfigEntry entry = null;
        boolean isRenewed = status.firstActiveItem() != null;
        if (isRenewed) {
            entry = status.firstActiveItem();
        }
        ChargeDialog dialog = this.host;
        if (!dialog.destroyed) {
            // Views are looked up only after confirming that the dialog is not destroyed.
            ProgressBar progressBar = (ProgressBar) dialog.findView(R.id.ooff);
            View banner = dialog.findView(R.id.ccjjuu);
            BadgeView badgeView = banner.findViewById(R.id.jjvvoo);
            String selfUid = UserManager.instance.getUserId();

            if (entry != null) {
                banner.setVisibility(View.VISIBLE);
                badgeView.bindBadge(DisplayUtils.dpToPx(30.0F), entry.getSummary(), R.drawable.aawwnn, entry.getLocked());
                // isTarget is true when the entry's title differs from the signed-in user's id.
                // selfUid must be non-null, or equals throws.
                boolean isTarget = !selfUid.equals(entry.getTitle());
                // The new holder is not assigned anywhere here, so any effect comes from its
                // constructor.
                new ChargeViewHolder(banner, entry, new ProgressListenerImpl(dialog, progressBar), isTarget);
            } else {
                banner.setVisibility(View.GONE);
            }
        }
    }
}
