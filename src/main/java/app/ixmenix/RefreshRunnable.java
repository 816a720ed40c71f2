/*
 * Runnable that starts a refresh from code, the same requestData(true) as a pull.
 */
package app.ixmenix;

import homepage2.HomePageActivity;

/**
 * Shows the refresh indicator and reloads the list.
 */
public class RefreshRunnable implements Runnable {
    public final HomePageActivity activity;

    public RefreshRunnable(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A refresh started in code shows no spinner by itself, so it is turned on here.
        activity.refreshLayout.setRefreshing(true);
        activity.requestData(true);
    }
}
