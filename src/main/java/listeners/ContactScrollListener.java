package listeners;

import android.widget.AbsListView;

import app.live.RecContactActivity;

/**
 * Scroll listener of the contact list. The next page is read by the list's last-item and pull-up listeners,
 * and nothing else on the page follows the scroll, so the events are only received.
 */
public class ContactScrollListener implements AbsListView.OnScrollListener {
    public final RecContactActivity activity;

    public ContactScrollListener(RecContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
