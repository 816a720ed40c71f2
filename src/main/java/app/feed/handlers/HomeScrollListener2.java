/*
 * Tracks scrolling of the home video list. Each scroll state change is stored on the fragment and
 * also turned into an idle flag. Each scroll near the bottom resets the adapter's last card
 * position, redraws the list and requests more data for the fragment's channel. That request
 * happens only while no load is running and needsRefresh is set.
 */
package app.feed.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.adapter.VideoNewAdapter;

import app.preview.gl.AppHelper;
import app.ui7.HomeVideoFragment;

public class HomeScrollListener2 extends RecyclerView.OnScrollListener {
    public final HomeVideoFragment fragment;

    public HomeScrollListener2(HomeVideoFragment homeVideoFragment) {
        this.fragment = homeVideoFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        HomeVideoFragment homeVideoFragment = this.fragment;
        homeVideoFragment.scrollState = newState;
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so both dragging and settling count as not
        // idle.
        if (newState == 0) {
            homeVideoFragment.setScrollIdle(true);
        } else {
            homeVideoFragment.setScrollIdle(false);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        HomeVideoFragment homeVideoFragment = this.fragment;
        String tag = HomeVideoFragment.logTag;
        // onScrolled fires many times during one fling, so these three checks decide whether this
        // particular callback may request data. Any one of them failing ends the call.
        if (homeVideoFragment.loading || !homeVideoFragment.needsRefresh || !AppHelper.isNearBottom(homeVideoFragment.recyclerView)) {
            return;
        }
        VideoNewAdapter videoNewAdapter = this.fragment.videoAdapter;
        // lastCardPosition returns to 0 and the whole adapter is redrawn before the request goes
        // out.
        videoNewAdapter.lastCardPosition = 0;
        videoNewAdapter.notifyDataSetChanged();
        HomeVideoFragment homeVideoFragment2 = this.fragment;
        int mode = HomePageDataMgr.MODE;
        HomePageDataMgr homePageDataMgr = HomePageDataMgr.Companion.instance;
        // The request key is built from the channel id and the home-page data manager, and is
        // passed with false, 30 and 4.
        homeVideoFragment2.requestData(false, twitter4j.c_2.b(new StringBuilder(), this.fragment.channelId, "", homePageDataMgr), 30, 4);
    }
}
