package app.feed.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.user.follow.manager.FollowDataManager;

import app.ui7.FollowVideoFragment;

/**
 * The follow page's list: pull-to-refresh only while the list rests; at its last card the next part
 * of the follow lists loads, unless a refresh is running.
 */
public class LoadMoreScrollListener2 extends RecyclerView.OnScrollListener {

    public final FollowVideoFragment owner;

    public LoadMoreScrollListener2(FollowVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setEnabled(newState == RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager) || dy <= 0) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager.findLastVisibleItemPosition() != linearLayoutManager.getItemCount() - 1) {
            return;
        }
        FollowDataManager manager = FollowDataManager.Holder.INSTANCE;
        if (!manager.isRefreshing()) {
            manager.continueLoading();
        }
    }
}
