package app.ui.callbacks;

import android.widget.AbsListView;

import app.live.CartActivity;

/** Follows the cart list's scrolling; the page does nothing on a scroll. */
public class ScrollListener implements AbsListView.OnScrollListener {
    public final CartActivity activity;

    public ScrollListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
