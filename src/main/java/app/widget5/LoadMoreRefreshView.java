/*
 * Combines a SwipeRefreshLayout and a RecyclerView to give a list pull-to-refresh and load-more.
 * setAdapter wraps the caller's adapter in LegionRefreshLoadMoreAdapter, and this view sets that
 * wrapper's loadState and loadMoreEnabled. The scroll listener calls onLoadMore once the list
 * comes to rest with its last item fully visible, and it raises loading. setHasMore or
 * setRefreshing lowers loading again. An adapter and a LinearLayoutManager must be in place before
 * the list can reach its end.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.highlive.live.R;
import com.hl.legion.adapter.LegionBaseRecyclerAdapter;
import com.hl.legion.adapter.LegionRefreshLoadMoreAdapter;

import app.fragment.MultiCallbackAdapter;

/**
 * 主要用于下拉刷新和上拉加载更多的通用View
 */
public class LoadMoreRefreshView<T> extends LinearLayout {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public OnRefreshAndLoadMoreListener listener;
    public LegionRefreshLoadMoreAdapter<T> adapter;
    /**
     * Both flags block further load-more triggers. loading is raised when onLoadMore fires and
     * lowered by setHasMore or setRefreshing(false).
     */
    public boolean noMoreData = false;
    public boolean loading = false;

    public LoadMoreRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        View.inflate(context, R.layout.bbttll, this);
        refreshLayout = findViewById(R.id.ggttii);
        recyclerView = findViewById(R.id.ggssyy);

        // Pull-to-refresh starts disabled until setRefreshEnabled(true) is called.
        refreshLayout.setEnabled(false);

        refreshLayout.setOnRefreshListener(new MultiCallbackAdapter(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the direction of the latest scroll delta. A positive dy means the content
            // moved toward its end.
            public boolean scrollingDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The cast expects a LinearLayoutManager or a subclass of it; any other manager
                // throws ClassCastException here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager == null) {
                        return;
                    }

                    int position = layoutManager.findLastCompletelyVisibleItemPosition();

                    // If the list reports no items, both positions are -1 (NO_POSITION), so the
                    // check can still pass.
                    int lastPosition = layoutManager.getItemCount() - 1;
                    // 到达底部且无法继续滚动或正在向下滚动时才加载更多
                    if (position == lastPosition && !loading && !noMoreData &&
                            (!recyclerView.canScrollVertically(1) || scrollingDown) &&
                            listener != null) {
                        // 1 表示加载中
                        adapter.loadState = 1;
                        // Needs setAdapter to have been called. loading is raised right after
                        // this, so later idle events do nothing until setHasMore runs.
                        adapter.refreshData();
                        loading = true;
                        listener.onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollingDown = dy > 0;
            }
        });
    }

    public LoadMoreRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    public void setHasMore(boolean hasMore) {
        // Ends a load-more cycle. Clearing loading lets the next rest at the bottom trigger again,
        // and hasMore is passed on to the wrapper. setAdapter must have been called first.
        noMoreData = !hasMore;
        loading = false;
        adapter.loadMoreEnabled = hasMore;
        adapter.refreshData();
    }

    public void setAdapter(LegionBaseRecyclerAdapter<T> adapter) {
        // Each call builds a new wrapper around the given adapter, so the previous wrapper's
        // loadState is dropped.
        this.adapter = new LegionRefreshLoadMoreAdapter<>(adapter);
        recyclerView.setAdapter(this.adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // A refresh in progress also counts as loading, which keeps load-more blocked until the
        // refresh ends.
        loading = refreshing;
        refreshLayout.setRefreshing(refreshing);
    }

    public interface OnRefreshAndLoadMoreListener {

        /**
         * 下拉刷新时触发
         */
        void onRefresh();

        /**
         * 加载更多时触发
         */
        void onLoadMore();
    }
}
