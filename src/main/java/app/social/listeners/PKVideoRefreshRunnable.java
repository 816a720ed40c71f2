/*
 * Shows the refresh spinner before calling loadData4 with true, so a refresh started from code
 * looks the same as a user pull.
 */
package social.listeners;

import com.hl.user.social.fragment.PKVideoListFra;

public class PKVideoRefreshRunnable implements Runnable {
    public final PKVideoListFra fragment;

    public PKVideoRefreshRunnable(PKVideoListFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadData4(true);
    }
}
