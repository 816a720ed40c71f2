/*
 * Tracks the scroll state of the talent video list. It asks for the next page once the list is at
 * its bottom, no load is running and more data remains.
 */
package app.homepage;

import androidx.recyclerview.widget.RecyclerView;

import app.videolist.TalentVideoListActivity;

import app.preview.gl.AppHelper;

public class TalentScrollListener extends RecyclerView.OnScrollListener {

    public final TalentVideoListActivity activity;

    public TalentScrollListener(TalentVideoListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The raw scroll state constant is stored; the idle flag is set only for
        // SCROLL_STATE_IDLE.
        activity.scrollPosition = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.setScrollIdle(true);
        } else {
            activity.setScrollIdle(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!activity.loading && activity.hasMore
                && AppHelper.isScrolledToBottom(activity.recyclerView)) {
            // The adapter position is reset to 0 and the list is redrawn before the next page is
            // requested.
            activity.adapter.position = 0;
            activity.adapter.notifyDataSetChanged();
            activity.requestData(false);
        }
    }
}
