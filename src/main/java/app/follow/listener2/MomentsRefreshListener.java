package app.follow.listener2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.follow.fragment.MomentsFragment;

public class MomentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MomentsFragment fragment;

    public MomentsRefreshListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!this.fragment.firstPage) {
            if (this.fragment.loading) {
                this.fragment.refreshLayout.setRefreshing(false);
                return;
            }
            this.fragment.firstPage = true;
            this.fragment.recyclerView.setItemAnimator(null);
            if (this.fragment.videoHolder != null) {
                this.fragment.videoHolder.release();
            }
            this.fragment.loadDynamics("");
        }
    }

}
