/*
 * Scroll listener for the live feed's linear list. When scrolling stops on the last item and the
 * fragment needs a refresh, it resets the adapter's tab position and requests a page of 30 from
 * the stored page cursor. It also calls schedulePoll(true) on every idle state and
 * schedulePoll(false) on any other state.
 */
package app.home.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.LiveFeedFragment;
import com.hl.homepage.presenter.HomePageDataMgr;

public class LinearLoadMoreListener extends RecyclerView.OnScrollListener {

    public final LiveFeedFragment owner;

    public LinearLoadMoreListener(LiveFeedFragment f) {
        this.owner = f;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        // Stores the raw scroll state (0 idle, 1 dragging, 2 settling), not an item position.
        owner.lastPosition = newState;
        if (newState == 0) {
            if (((LinearLayoutManager) rv.getLayoutManager())
                    .findLastVisibleItemPosition() == rv.getLayoutManager().getItemCount() - 1) {
                LiveFeedFragment f = owner;
                if (f.needsRefresh) {
                    owner.adapter.tabPosition = 0;
                    owner.adapter.notifyDataSetChanged();
                    LiveFeedFragment f2 = owner;
                    int token = HomePageDataMgr.initToken;
                    // The cursor is kept as a string under the channel's alternate key and parsed
                    // as an int; a null or non-numeric cursor makes parseInt throw.
                    String key = HomePageDataMgr.Companion.instance.getPageCursor(Item.altKeyOf(f2.channelId));
                    f2.requestPage(false, Integer.parseInt(key), 30);
                }
            }
            owner.schedulePoll(true);
        } else {
            owner.schedulePoll(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
    }
}
