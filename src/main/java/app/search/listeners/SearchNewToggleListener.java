package app.search.listeners;

import app.follow4.FollowListAdapter;

import com.hl.search.fragment.SearchFragmentNew;

public class SearchNewToggleListener implements FollowListAdapter.LoadingListener {

    public final SearchFragmentNew searchFragmentNew;

    public SearchNewToggleListener(SearchFragmentNew searchFragmentNew) {
        this.searchFragmentNew = searchFragmentNew;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        if (loading) {
            searchFragmentNew.hideKeyboard();
        }
    }

}
