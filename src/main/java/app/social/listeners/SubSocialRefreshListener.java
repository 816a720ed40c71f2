/*
 * Pull-to-refresh handler that restarts the sub social fragment's requests through the static
 * subStartRequests, passing the fragment in.
 */
package social.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.user.social.fragment.SubSocialFragment;

public class SubSocialRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SubSocialFragment fragment;

    public SubSocialRefreshListener(SubSocialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        SubSocialFragment.subStartRequests(fragment);
    }
}
