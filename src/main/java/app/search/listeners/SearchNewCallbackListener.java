/*
 * Hides the new search fragment's keyboard whenever the recommend-friends view reports going out,
 * whatever type it passes.
 */
package app.search.listeners;

import com.hl.search.fragment.SearchFragmentNew;

import app.friends.RecommendFriendsView;

public class SearchNewCallbackListener implements RecommendFriendsView.OnGoOutListener {

    public final SearchFragmentNew searchFragmentNew;

    public SearchNewCallbackListener(SearchFragmentNew searchFragmentNew) {
        this.searchFragmentNew = searchFragmentNew;
    }

    @Override
    public void onGoOut(int type) {
        searchFragmentNew.hideKeyboard();
    }

}
