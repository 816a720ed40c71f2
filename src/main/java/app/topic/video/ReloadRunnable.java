package app.topic.video;

import com.hl.user.topic.fragment.TopicDetailVideoListFragment;

public class ReloadRunnable implements Runnable {
    public final TopicDetailVideoListFragment fragment;

    public ReloadRunnable(TopicDetailVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TopicDetailVideoListFragment.reset(this.fragment);
    }
}
