/*
 * Watches NearbyVideoFragment's list. Each scroll-state change is stored in the fragment's
 * position field and mapped to setScrollIdle, and each scroll event may request more data.
 */
package app.feed.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.homepage.presenter.HomePageDataMgr;

import com.hl.user.adapter.VideoNearbyAdapter;

import app.preview.gl.AppHelper;

import app.ui7.NearbyVideoFragment;

public class VideoScrollListener extends RecyclerView.OnScrollListener {
    public final NearbyVideoFragment owner;

    public VideoScrollListener(NearbyVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        owner.position = newState;
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging and settling both count as not
        // idle.
        if (newState == 0) {
            owner.setScrollIdle(true);
        } else {
            owner.setScrollIdle(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A request starts only when no load is running, needsRefresh is set and the list is near
        // its bottom. The adapter's lastCardPosition is reset to 0 first, and the request is made
        // with 30 and 4.
        if (!owner.loading && owner.needsRefresh && AppHelper.isNearBottom(owner.recyclerView)) {
            VideoNearbyAdapter adapter = owner.nearbyAdapter;
            adapter.lastCardPosition = 0;
            adapter.notifyDataSetChanged();
            HomePageDataMgr mgr = HomePageDataMgr.Holder.INSTANCE;
            int key = twitter4j.c_2.b(new StringBuilder(), owner.mode, "", mgr);
            owner.requestData(false, key, 30, 4);
        }
    }
}
