/*
 * Applies the result of one badge load to MelriRoActivity once the result is posted to its
 * mainHandler. On success it writes the ItemInfo label, flash styling and avatar into both header
 * titles and the image. For a refresh load it also installs a new page adapter. On failure it
 * swaps the loading view for the empty view and shows a toast.
 */
package app.melriro;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import app.AppRuntime;
import app.model11.ItemInfo;
import app.lifecycle.FlashStyle;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.user.badge.adapter.MelriRoAdapter;

public class BadgeUpdateRunnable implements Runnable {

    public final RefreshCallback callback;
    public final int code;
    public final Object data;

    public BadgeUpdateRunnable(RefreshCallback callback, int code, Object data) {
        this.callback = callback;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        // Nothing is touched when the activity can no longer show dialogs.
        if (!callback.activity.canShowDialog()) {
            return;
        }

        // loadData shows the loading indicator only for a refresh, so only a refresh dismisses it
        // here.
        if (callback.refresh) {
            callback.activity.dismissLoading();
        }
        if (code == 1 && data instanceof ItemInfo) {
            ItemInfo info = (ItemInfo) data;
            callback.activity.collapsedTitle.setText(info.label);
            callback.activity.expandedTitle.setText(info.label);

            callback.activity.collapsedTitle.applyFlashConfig(FlashStyle.fromFlash(info.extra),
                    FlashStyle.ofColorAnimated(Color.WHITE, true));
            callback.activity.expandedTitle.applyFlashConfig(FlashStyle.fromFlash(info.extra),
                    FlashStyle.ofColor(-727041));

            callback.activity.avatarImage.loadImage(info.code, R.drawable.ffvv, null);

            // Quiet reloads keep the current pages. A refresh sets a newly built MelriRoAdapter
            // for userId on the pager.
            if (callback.refresh) {
                MelriRoAdapter adapter = new MelriRoAdapter(callback.activity.getSupportFragmentManager(), callback.activity.getLifecycle(),
                        callback.activity.userId);
                callback.activity.viewPager.setAdapter(adapter);
            }
        } else {
            // This branch handles any code other than 1, and also a payload that is not an
            // ItemInfo, whether or not the load was a refresh.
            callback.activity.loadingView.setVisibility(View.GONE);
            callback.activity.emptyView.setVisibility(View.VISIBLE);
            ToastCompat.showResToast(AppRuntime.application.getApplicationContext(), R.string.bbooaa, Toast.LENGTH_SHORT);
        }
    }
}
