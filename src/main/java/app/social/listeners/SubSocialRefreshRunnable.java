/*
 * Shows the refresh spinner first and then starts the fragment's requests, the same call a user
 * pull makes through the refresh listener.
 */
package social.listeners;

import com.hl.user.social.fragment.SubSocialFragment;

public class SubSocialRefreshRunnable implements Runnable {
    public final SubSocialFragment fragment;

    public SubSocialRefreshRunnable(SubSocialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
        SubSocialFragment.subStartRequests(fragment);
    }
}
