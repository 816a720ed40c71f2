/*
 * Reports each time a banner page of custom type 1 comes into view, both to analytics and as an
 * event through the view; pages of other types produce nothing.
 */
package app.zensavan;

import app.live.ui2.ZensaVanView;
import app.util2.Analytics;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;
import banner.BannerCallback;

import java.util.ArrayList;

public class ZensaVanSelectListener implements BannerCallback {

    public final ZensaVanView host;

    public ZensaVanSelectListener(ZensaVanView v) {
        host = v;
    }

    // BannerView tells its item listener of the page shown through onItemShow
    @Override
    public void onItemShow(int section, int position) {
        // Forwards straight to onItemSelected, so every page-shown call is checked on its own.
        onItemSelected(section, position);
    }

    public void onItemSelected(int section, final int position) {
        ArrayList<TaskSystemBannerItemData> bannerData = host.bannerData.data;
        if (bannerData != null) {
            TaskSystemBannerItemData taskSystemBannerItemData;
            // Positions at or past the data size are ignored, and the section argument plays no
            // part in the decision.
            if (position < bannerData.size()) {
                taskSystemBannerItemData = host.bannerData.data.get(position);
                if (taskSystemBannerItemData.getCustomType() == 1) {
                    Analytics.report(1429);
                    ZensaVanView.sendEvent(host, 1);
                }
            }
        }
    }
}
