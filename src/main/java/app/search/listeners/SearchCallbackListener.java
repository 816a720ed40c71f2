/*
 * Hides the search fragment's keyboard whenever the recommend-friends view reports going out, for
 * every type value it passes.
 */
package app.search.listeners;

import com.hl.search.fragment.SearchFragment;

import app.friends.RecommendFriendsView;

public class SearchCallbackListener implements RecommendFriendsView.OnGoOutListener {

    public final SearchFragment searchFragment;

    public SearchCallbackListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onGoOut(int type) {
        searchFragment.hideKeyboard();
    }

}
