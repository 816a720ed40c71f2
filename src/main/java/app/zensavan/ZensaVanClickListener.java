/*
 * Handles taps on banner items by reading the tapped item's custom type, opening the matching
 * screen and reporting analytics. Type 2 opens the host activity. Type 1 opens the discover
 * activity and also sends an event through the view. Any other type is ignored.
 */
package app.zensavan;

import android.content.Context;

import app.banner.BannerView;
import app.boost.HostActivity;
import app.live.ui2.ZensaVanView;
import app.util2.Analytics;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;
import live.discover.DiscoverActivity;
import base.BaseActivity;

import java.util.ArrayList;

public class ZensaVanClickListener implements BannerView.OnBannerClickListener {
    public final ZensaVanView host;

    public ZensaVanClickListener(ZensaVanView v) {
        host = v;
    }

    @Override
    public void onBannerClick(final int position) {
        ArrayList<TaskSystemBannerItemData> bannerData = host.bannerData.data;
        // Null data and positions past the end are dropped, so a tap on a stale page after the
        // data shrinks does nothing; a null item is dropped too.
        if (bannerData != null && bannerData.size() > position) {
            TaskSystemBannerItemData taskSystemBannerItemData = host.bannerData.data.get(position);
            if (taskSystemBannerItemData == null) {
                return;
            }
            int customType = taskSystemBannerItemData.getCustomType();
            if (customType == 2) {
                Context context = host.context;
                int tab = HostActivity.INITIAL_STATE;
                // A missing context skips only the launch; the analytics report still runs.
                if (context != null) {
                    context.startActivity(BaseActivity.createIntent(context, HostActivity.class));
                }
                Analytics.report(1419);
            } else if (customType == 1) {
                Context context = host.context;
                String str = DiscoverActivity.TAG;
                if (context != null) {
                    context.startActivity(BaseActivity.createIntent(context, DiscoverActivity.class));
                }
                Analytics.report(1430);
                ZensaVanView.sendEvent(host, 2);
            }
        }
    }
}
