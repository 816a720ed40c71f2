/*
 * Loads the next page of a search tag list when scrolling stops at its end, and blocks
 * pull-to-refresh while the list moves. The request is built from the fragment's tag id and page
 * with 20 items per page. Its result is parsed by a callback that wraps the page loader held as
 * the delegate of the fragment's report manager.
 */
package app.search.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.page.loader.PageLoader;
import app.page.loader.SecondPageParseCallback;
import app.reporting.ReportManager;
import request7.ParamRequest;

import com.hl.common.http.HttpManager;
import com.hl.search.fragment.SearchTagDataFragmentNew;

public class SearchTagLoadMoreListener extends RecyclerView.OnScrollListener {

    public final SearchTagDataFragmentNew fragment;

    public SearchTagLoadMoreListener(SearchTagDataFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.setRefreshEnabled(true);
            if (fragment.hasMore) {
                // Assumes a LinearLayoutManager; the cast fails for any other layout manager.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                // Fires only when the final item is visible: with 25 items, a last visible
                // position of 24 triggers it and 23 does not. An empty list never does.
                if (totalItemCount > 0 && lastVisibleItem == totalItemCount - 1) {
                    ReportManager manager = fragment.requestHelper;
                    if (manager != null) {
                        int page = fragment.page;
                        int tagId = fragment.tagId;
                        // Without a report manager, or without a page loader as its delegate, no
                        // request is made.
                        PageLoader pageLoader = (PageLoader) manager.delegate;
                        if (pageLoader != null) {
                            System.currentTimeMillis();
                            ParamRequest request = new ParamRequest(tagId, page, 20, new SecondPageParseCallback(pageLoader));
                            HttpManager.getInstance().execute(request);
                        }
                    }
                }
            }
        } else {
            // Any drag or fling disables refresh until the next idle state.
            fragment.setRefreshEnabled(false);
        }
    }
}
