/*
 * Drives the fragment's poll handler from list scroll state. When scrolling stops it queues
 * message 1049650 after 500 ms, and in any other scroll state it calls schedulePoll(false).
 */
package app.fragment.handlers;

import android.widget.AbsListView;

import com.hl.user.fra.RecommendFra;

public class RecommendScrollListener implements AbsListView.OnScrollListener {

    public final RecommendFra fragment;

    public RecommendScrollListener(RecommendFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (this.fragment.pollHandler != null) {
                // Removing any queued copy first keeps at most one pending, so repeated idle
                // events within half a second collapse into a single message.
                this.fragment.pollHandler.removeMessages(1049650);
                this.fragment.pollHandler.sendEmptyMessageDelayed(1049650, 1000 / 2);
            }
        } else {
            // Every non-idle state, touch scrolling or fling, lands here.
            this.fragment.schedulePoll(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
