/*
 * Handles pull-to-refresh on a MomentsFragment by reloading its feed. It stops the spinner when
 * the fragment is busy, and does nothing once firstPageLoaded is set.
 */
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
        if (!this.fragment.firstPageLoaded) {
            // While a load is running, the spinner is turned off right away and no second load
            // starts.
            if (this.fragment.isBusy) {
                this.fragment.refreshLayout.setRefreshing(false);
                return;
            }
            // The flag is set before loading, so further refreshes are ignored while it stays
            // true.
            this.fragment.firstPageLoaded = true;
            // Removing the item animator keeps the rebuilt list from animating its changes; the
            // video helper is released so no player stays bound to the old rows.
            this.fragment.recyclerView.setItemAnimator(null);
            if (this.fragment.mVideoPlayHelper != null) {
                this.fragment.mVideoPlayHelper.release();
            }
            this.fragment.loadDynamics("");
        }
    }

}
