/*
 * Scroll listener for a common-label list. It mirrors the scroll state into the fragment. When the
 * list reaches the bottom while no load is running and needsRefresh is set, it resets the
 * adapter's card position and requests the next page for the fragment's cache key from the
 * home-page manager.
 */
package chat.ui2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.preview.gl.AppHelper;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.lable.LabelSubCommonFragment;

public class LabelScrollListener extends RecyclerView.OnScrollListener {
    public final LabelSubCommonFragment fragment;

    public LabelScrollListener(LabelSubCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The raw state is stored alongside the idle boolean. Only SCROLL_STATE_IDLE counts as
        // idle, so dragging and settling both count as moving.
        fragment.scrollState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.setScrollIdle(true);
        } else {
            fragment.setScrollIdle(false);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LabelSubCommonFragment target = this.fragment;
        if (!target.loading && target.needsRefresh) {
            if (AppHelper.isAtBottom(target.recyclerView)) {
                target.listAdapter.cardPosition = 0;
                target.listAdapter.notifyDataSetChanged();
                HomePageDataMgr manager = HomePageDataMgr.Holder.instance;
                target.requestPage(manager.getNextPage(target.buildCacheKey()), 2);
            }
        }
    }
}
