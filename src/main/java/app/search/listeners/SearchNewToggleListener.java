/*
 * Hides the new search fragment's keyboard when the follow list adapter reports an item click with
 * a true flag. A false flag does nothing.
 */
package app.search.listeners;

import app.follow4.FollowListAdapter;

import com.hl.search.fragment.SearchFragmentNew;

public class SearchNewToggleListener implements FollowListAdapter.LoadingListener {

    public final SearchFragmentNew searchFragmentNew;

    public SearchNewToggleListener(SearchFragmentNew searchFragmentNew) {
        this.searchFragmentNew = searchFragmentNew;
    }

    public void onLoadingChanged(boolean loading) {
        if (loading) {
            searchFragmentNew.hideKeyboard();
        }
    }

    /** LoadingListener's form of onLoadingChanged. */
    @Override
    public void onItemClicked(boolean clicked) {
        // The flag passes straight to onLoadingChanged, so true hides the keyboard and false is
        // ignored.
        onLoadingChanged(clicked);
    }
}
