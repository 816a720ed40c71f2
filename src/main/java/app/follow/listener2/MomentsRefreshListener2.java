/*
 * Swipe-to-refresh handler for the moments feed. It returns at once if a refresh is already
 * running, and stops the spinner if a load is running. Otherwise it marks refreshing, removes item
 * animations, releases any video holder and loads dynamics with an empty argument.
 */
package app.follow.listener2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.follow.fragment.MomentsFragmentNew;

public class MomentsRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {

    public final MomentsFragmentNew fragment;

    public MomentsRefreshListener2(MomentsFragmentNew mfn) {
        fragment = mfn;
    }

    @Override
    public void onRefresh() {
        if (fragment.refreshing) {
            return;
        }
        if (fragment.loading) {
            // A pull during a load is cancelled by hiding the spinner at once, because no refresh
            // starts.
            fragment.refreshLayout.setRefreshing(false);
            return;
        }
        fragment.refreshing = true;
        fragment.recyclerView.setItemAnimator(null);
        if (fragment.videoHolder != null) {
            // The video holder is released before loadDynamics starts.
            fragment.videoHolder.release();
        }
        fragment.loadDynamics("");
    }
}
