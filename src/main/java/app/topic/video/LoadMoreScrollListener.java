package app.topic.video;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.user.topic.fragment.TopicDetailVideoListFragment;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final TopicDetailVideoListFragment fragment;

    public LoadMoreScrollListener(TopicDetailVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 1
                    && !this.fragment.isLoading && this.fragment.hasMore) {
                this.fragment.adapter.selectedTab = 0;
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.loadData(false);
            }
        }
    }
}
