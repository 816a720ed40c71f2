/*
 * Handles swipes on the search screen. A horizontal swipe closes the host when the data fragment
 * exists and its firstLoad flag is set. Every touch-down or vertical scroll hides the keyboard,
 * and releasing the touch does nothing.
 */
package app.search.listeners;

import com.hl.search.fragment.SearchDataFragmentV2;
import com.hl.search.fragment.SearchFragment;

import app.util2.LocaleHelper;

import app.widget5.SwipeLayout;

public class SearchNetworkStateListener implements SwipeLayout.SwipeListener {

    public final SearchFragment searchFragment;

    public SearchNetworkStateListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onSwipeRight() {
        SearchDataFragmentV2 dataFragment = searchFragment.searchDataFragment;
        // firstLoad is kept by SearchDataScrollListener, so a swipe can close the screen only
        // after that listener last set it true, for example when scrolling stopped.
        if (dataFragment != null && (dataFragment.firstLoad) && LocaleHelper.isRtlLayout()) {
            SearchFragment.closeHost(searchFragment);
        }
    }

    @Override
    public void onSwipeLeft() {
        SearchDataFragmentV2 dataFragment = searchFragment.searchDataFragment;
        // The closing direction follows the layout direction. In a left-to-right layout only a
        // left swipe closes the host, and in a right-to-left layout only a right swipe does.
        if (dataFragment != null && (dataFragment.firstLoad) && !LocaleHelper.isRtlLayout()) {
            SearchFragment.closeHost(searchFragment);
        }
    }

    @Override
    public void onTouchDown() {
        searchFragment.hideKeyboard();
    }

    @Override
    public void onTouchUp() {
    }

    @Override
    public void onVerticalScroll() {
        searchFragment.hideKeyboard();
    }

}
