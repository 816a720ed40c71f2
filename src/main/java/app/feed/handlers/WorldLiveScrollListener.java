/*
 * Loads more world live entries when a scroll state change finds that the list cannot scroll
 * further down, the fragment is not loading and more data is available.
 */
package app.feed.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.homepage.presenter.HomePageDataMgr;

import app.text.TextDecoder;
import app.ui7.WorldLiveFragment;

public class WorldLiveScrollListener extends RecyclerView.OnScrollListener {
    public final WorldLiveFragment page;

    public WorldLiveScrollListener(WorldLiveFragment page) {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (!recyclerView.canScrollVertically(1) && !page.isLoading && page.hasMore) {
            // 加载更多
            page.adapter.pageIndex = 0;
            page.adapter.notifyDataSetChanged();
            // isLoading is set before requestBanner, so later state changes skip the request until
            // the fragment clears it. The page index is HomePageDataMgr's count.
            if (!page.isLoading) {
                page.isLoading = true;
                int pageSize = HomePageDataMgr.pageSize;
                int pageIndex = HomePageDataMgr.Companion.instance.getCount(TextDecoder.decode("", ""));
                page.dataManager.requestBanner(page.messageHandler, pageIndex, false);
            }
        }
    }

}
