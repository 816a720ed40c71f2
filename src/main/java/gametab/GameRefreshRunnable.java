package gametab;

import app.home.HomeTabPagerFragment;

/**
 * Reloads the home screen's game tab (its current page's list) once the tab has been switched to.
 * Posted on the page's handler by HomeActivity.
 */
public class GameRefreshRunnable implements Runnable {

    public final HomeTabPagerFragment page;

    public GameRefreshRunnable(HomeTabPagerFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.isAdded()) {
            page.loadData(true);
        }
    }
}
