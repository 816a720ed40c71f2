/*
 * Reports each banner item as it becomes visible, using the ids in the banner data given at
 * construction; the fragment argument is not kept.
 */
package app.home.ui;

import app.banner.BannerView;
import banner.BannerCallback;
import app.home.HomeBannerFragment;

import com.valnelor.tasksystem.banner.TaskSystemBannerData;

public class BannerExposureListener implements BannerCallback {

    public final TaskSystemBannerData data;

    public BannerExposureListener(HomeBannerFragment fragment, TaskSystemBannerData data) {
        this.data = data;
    }

    @Override
    public void onItemShow(int position, int realPosition) {
        // Positions past the end of the list, and null entries, are skipped without reporting.
        if (data.data != null && data.data.size() > realPosition) {
            if (data.data.get(realPosition) != null) {
                BannerView.reportBannerEvent(111, 1, data.data.get(realPosition).id);
            }
        }
    }
}
