/*
 * Pages the nearby-user list. Refresh is enabled only while the list is idle. A scroll near the
 * bottom, made while the fragment is not loading and its needsRefresh flag is set, posts a
 * location refresh and requests the next page for the current gender filter.
 */
package app.feed.handlers;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import location.LocationService;
import app.preview.gl.AppHelper;
import app.badge.listener.NearbyUserCallback;
import app.ui7.NearbyUserFragment;
import app.util8.ThreadHandlers;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final NearbyUserFragment page;

    public LoadMoreScrollListener(NearbyUserFragment page) {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            page.setRefreshEnabled(true);
        } else {
            page.setRefreshEnabled(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (!page.loading && page.needsRefresh && AppHelper.isNearBottom(page.recyclerView)) {
            // 上拉加载更多
            if (dy == 0) {
                return;
            }

            Objects.requireNonNull(page);
            // 刷新地理位置
            ThreadHandlers.postSecondary(new LocationResetTask(page));
            // 请求数据
            page.dataSource.requestNearby(page.handler,
                    false,
                    page.pageIndex,
                    page.currentGenderType(),
                    LocationService.INSTANCE.getLastLocation(),
                    new NearbyUserCallback(page));
        }
    }

}
