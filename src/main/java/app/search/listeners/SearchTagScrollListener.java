/*
 * Enables pull-to-refresh only while the tag list is idle, and loads more data when a real scroll
 * reaches the bottom.
 */
package app.search.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.preview.gl.AppHelper;

import com.hl.search.fragment.SearchTagDataFragment;

public class SearchTagScrollListener extends RecyclerView.OnScrollListener {

    public final SearchTagDataFragment fra;

    public SearchTagScrollListener(SearchTagDataFragment fra) {
        this.fra = fra;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fra.setRefreshEnabled(true);
        } else {
            fra.setRefreshEnabled(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The dy check skips the zero-delta onScrolled call that RecyclerView makes after a
        // layout, so only an actual scroll at the bottom with pageCount set triggers a load. The
        // display mode is reset to 0 before loading.
        if (fra.pageCount && AppHelper.isSlideToBottom(fra.recyclerView) && dy != 0) {
            fra.videoAdapter.displayMode = 0;
            fra.loadData(false);
        }
    }
}
