package app.topic.video;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.user.topic.fragment.TopicDetailVideoListFragment;

public class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TopicDetailVideoListFragment fragment;

    public FragmentRefreshListener(TopicDetailVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TopicDetailVideoListFragment.reset(this.fragment);
    }
}
