/*
 * Hides the search fragment's keyboard when the follow list adapter reports a click with a true
 * flag. A false flag leaves the keyboard as it is.
 */
package app.search.listeners;

import app.follow4.FollowListAdapter;

import com.hl.search.fragment.SearchFragment;

public class SearchToggleListener implements FollowListAdapter.LoadingListener {

    public final SearchFragment searchFragment;

    public SearchToggleListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public void onLoadingChanged(boolean loading) {
        if (loading) {
            searchFragment.hideKeyboard();
        }
    }

    /** LoadingListener's form of onLoadingChanged. */
    @Override
    public void onItemClicked(boolean clicked) {
        // The click flag passes through unchanged, so only a true value reaches hideKeyboard.
        onLoadingChanged(clicked);
    }
}
