/*
 * Drives pull-to-refresh and paging for the home video grid from RecyclerView scroll events. Each
 * scroll state is copied into the fragment, and refresh is enabled only while the list is idle.
 * Scrolling near the bottom requests the next page, but only when the fragment is not loading and
 * its needsRefresh flag is set.
 */
package app.feed.handlers;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.utils.CommonsSDK;

import app.common.util.StringHelper;
import app.preview.gl.AppHelper;
import app.ui7.MainVideoFragment;

public class HomeScrollListener extends RecyclerView.OnScrollListener {
    public final MainVideoFragment page;

    public HomeScrollListener(MainVideoFragment page) {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        page.scrollPosition = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // When CommonsSDK.p() is true and the first visible position in span 0 is 0 or 1, span
            // assignments are invalidated so items near the top are laid out again. The
            // two-element arrays assume the grid has at most two spans.
            if (CommonsSDK.p()) {
                int positions[] = new int[2];
                positions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(positions);
                int[] positions2 = new int[2];
                positions2 = ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPositions(positions2);
                if(positions2[0]==0||positions2[0]==1){
                    page.staggeredLayoutManager.invalidateSpanAssignments();
                }
            }
            page.setRefreshEnabled(true);
        } else {
            page.setRefreshEnabled(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (!page.loading && page.needsRefresh
                && AppHelper.isNearBottom(page.recyclerView)) {
            // 上拉加载更多
            int pageSize = HomePageDataMgr.pageSize;
            int pageIndex = HomePageDataMgr.Companion.instance.getCount(StringHelper.convert("", ""));
            // A count of 1 from HomePageDataMgr stops paging. Otherwise the adapter's pageIndex is
            // reset and that count is requested as the page, with size 20.
            if (pageIndex == 1) {
                return;
            }
            page.videoAdapter.pageIndex = 0;
            page.videoAdapter.notifyDataSetChanged();
            page.requestData(false, pageIndex, 20, 4, false);
        }
    }
}
