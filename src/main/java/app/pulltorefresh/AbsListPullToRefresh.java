/*
 * Adapts the pull-to-refresh layout to a list or grid. It installs itself as the list's only
 * scroll listener and forwards every scroll callback to an optional outside listener. From the
 * scroll position it derives whether the list can be pulled from either end. A last-item listener
 * is told when scrolling comes to rest with the last item in view.
 */
package app.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh around a list or grid: it takes the adapter, item clicks and scroll listener for its list, and
 * tells an OnLastItemVisibleListener when the list's last item comes into view.
 */
public abstract class AbsListPullToRefresh<T extends AbsListView> extends PullToRefresh<T>
        implements AbsListView.OnScrollListener {

    public AbsListView.OnScrollListener onScrollListener;
    public OnLastItemVisibleListener onLastItemVisibleListener;
    /**
     * Set by each onScroll and read when the scroll state next turns idle, so the result depends
     * on the list's usual order of these two callbacks.
     */
    boolean lastItemVisible;

    public AbsListPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // refreshableView already exists here because the super constructor creates it. Outside
        // listeners are kept in onScrollListener and called from here, so this hook is never
        // replaced.
        refreshableView.setOnScrollListener(this);
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Stored rather than set on the list, so it is called after this class's own scroll
        // handling.
        this.onScrollListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        this.onLastItemVisibleListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 items, first visible 15 and 4 visible, 15 + 4 = 19 >= 19, so this
        // counts as visible. With no items it stays false.
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires on every return to idle while the end is in view, so a listener may be told more
        // than once for the same end.
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && onLastItemVisibleListener != null) {
            onLastItemVisibleListener.onLastItemVisible();
        }
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        // An empty list can be pulled from either end.
        if (refreshableView.getCount() == 0) {
            return true;
        }
        if (refreshableView.getFirstVisiblePosition() == 0) {
            View first = refreshableView.getChildAt(0);
            // The top item must sit at or below the top padding, so the list is scrolled fully to
            // its start and is not merely showing part of item 0.
            return first != null && first.getTop() >= refreshableView.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        int count = refreshableView.getCount();
        if (count == 0) {
            return true;
        }
        if (refreshableView.getLastVisiblePosition() == count - 1) {
            View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
            // Same check at the bottom: the last child's bottom must lie within the padded height.
            return last != null && last.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
        }
        return false;
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }
}
