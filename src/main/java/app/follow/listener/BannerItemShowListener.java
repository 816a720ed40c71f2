/*
 * Reports each banner item that becomes visible, by its id. It reads the same data object that
 * BannerCallback also hands to the banner view.
 */
package app.follow.listener;

import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import app.banner.BannerView;
import banner.BannerCallback;
import app.cardfeed.BannerHeaderView;

public class BannerItemShowListener implements BannerCallback {

    /**
     * Banner的数据
     */
    public final TaskSystemBannerData data;

    /**
     * 构造函数，初始化Banner的数据
     *
     * @param fragment Banner宿主实例
     * @param data     Banner的数据
     */
    public BannerItemShowListener(final BannerHeaderView fragment, final TaskSystemBannerData data) {
        this.data = data;
    }

    @Override
    public void onItemShow(int previous, int position) {
        // Only position is used and previous is ignored. A position at or beyond the list size
        // reports nothing.
        if (this.data.data != null && this.data.data.size() > position && this.data.data.get(position) != null) {
            BannerView.reportBannerEvent(201, 1, this.data.data.get(position).id);
        }
    }
}
