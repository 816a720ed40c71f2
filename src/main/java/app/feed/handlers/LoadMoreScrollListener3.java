/*
 * Scroll listener for the audio list that tells the fragment whether scrolling has stopped and,
 * near the bottom, asks it for another page.
 */
package app.feed.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.adapter.AudioListAdapter;

import app.preview.gl.AppHelper;
import app.ui7.HomeAudioFragment;
import app.common.util.StringHelper;

public class LoadMoreScrollListener3 extends RecyclerView.OnScrollListener {

    public final HomeAudioFragment owner;

    public LoadMoreScrollListener3(HomeAudioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only SCROLL_STATE_IDLE counts as idle; dragging and settling both report not idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.setIdle(true);
        } else {
            owner.setIdle(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Loads only when no request is running, the fragment flags that more is needed, and the
        // list is near its bottom.
        if (!owner.loading && owner.needsRefresh && AppHelper.isNearBottom(owner.recyclerView)) {
            AudioListAdapter adapter = this.owner.audioAdapter;
            // The adapter's selection goes back to index 0 and the list redraws before the
            // request.
            adapter.selectedIndex = 0;
            adapter.notifyDataSetChanged();
            HomeAudioFragment owner1 = this.owner;
            int version = HomePageDataMgr.dataVersion;
            // A non-refresh request at the counter read from the data manager, with 30 as the
            // third argument.
            owner1.requestPage(false, HomePageDataMgr.Companion.instance.getCount(StringHelper.convert("", "")), 30);
        }
    }
}
