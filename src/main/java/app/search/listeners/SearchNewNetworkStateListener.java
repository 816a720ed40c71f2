/*
 * Handles swipes on the new search screen. A horizontal swipe finishes the host activity when the
 * data fragment exists and its firstLoad flag is set. Every touch-down or vertical scroll hides
 * the keyboard.
 */
package app.search.listeners;

import com.hl.search.fragment.SearchDataFragmentV2New;
import com.hl.search.fragment.SearchFragmentNew;

import app.util2.LocaleHelper;

import app.widget5.SwipeLayout;

public class SearchNewNetworkStateListener implements SwipeLayout.SwipeListener {

    public final SearchFragmentNew searchFragmentNew;

    public SearchNewNetworkStateListener(SearchFragmentNew searchFragmentNew) {
        this.searchFragmentNew = searchFragmentNew;
    }

    @Override
    public void onSwipeRight() {
        SearchDataFragmentV2New dataFragment = searchFragmentNew.searchDataFragment;
        // In a right-to-left layout only a right swipe closes the screen, and onSwipeLeft handles
        // the left-to-right case, so exactly one direction closes it for a given layout.
        if (dataFragment != null && (dataFragment.firstLoad) && LocaleHelper.isRtlLayout()) {
            SearchFragmentNew.finishHostActivity(searchFragmentNew);
        }
    }

    @Override
    public void onSwipeLeft() {
        SearchDataFragmentV2New dataFragment = searchFragmentNew.searchDataFragment;
        // A left swipe closes the screen only in a left-to-right layout, and only while firstLoad
        // is true.
        if (dataFragment != null && (dataFragment.firstLoad) && !LocaleHelper.isRtlLayout()) {
            SearchFragmentNew.finishHostActivity(searchFragmentNew);
        }
    }

    @Override
    public void onTouchDown() {
        searchFragmentNew.hideKeyboard();
    }

    @Override
    public void onTouchUp() {
    }

    @Override
    public void onVerticalScroll() {
        searchFragmentNew.hideKeyboard();
    }

}
