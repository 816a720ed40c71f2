/*
 * Reapplies HomeTabFragment's currentTabIndex to its tab indicator. The index is read when the
 * task runs, not when it is constructed.
 */
package app.feed.handlers;

import app.ui7.HomeTabFragment;

/**
 * Tab选择任务
 */
public class TabSelectTask implements Runnable {
    public final HomeTabFragment owner;

    public TabSelectTask(HomeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.tabLayout.setCurrentIndicatorTab(owner.currentTabIndex);
    }
}
