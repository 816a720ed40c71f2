package app.dialogs;

import app.boost.BoostListFragment;

/**
 * Shows the refresh indicator and reloads the first page unless a load is already running.
 */
public class BoostRefreshRunnable implements Runnable {
    public final BoostListFragment host;

    public BoostRefreshRunnable(BoostListFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.refreshLayout.setRefreshing(true);
        if (host.loading) {
            host.refreshLayout.setRefreshing(false);
            return;
        }
        host.page = 1;
        host.loadList();
    }
}
