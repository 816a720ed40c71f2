/*
 * Lets the home tabs screen allow pull-to-refresh only while the app bar is fully expanded, by
 * switching the owner's swipe-refresh view on or off from the bar's offset.
 */
package app.feed.handlers;

import com.google.android.material.appbar.AppBarLayout;

import app.ui7.HomeTabsFragment;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final HomeTabsFragment owner;

    public AppBarOffsetListener(HomeTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded; any collapse gives a negative value, e.g. -40,
        // which turns refreshing off.
        if (verticalOffset >= 0) {
            owner.swipeRefresh.setEnabled(true);
        } else {
            owner.swipeRefresh.setEnabled(false);
        }
    }
}
