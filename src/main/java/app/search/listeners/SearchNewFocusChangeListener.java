/*
 * Switches the new search screen between its panels as the search input gains or loses focus, and
 * stores that state in showRecommend. With focus, the data fragment is hidden, the back button
 * shown and the back control hidden. The recommend view or the result list then shows, depending
 * on whether the input has text. Without focus, the recommend view is hidden; text keeps the
 * result list up, while an empty input restores the data fragment, hides the back button and shows
 * the back control.
 */
package app.search.listeners;

import android.text.TextUtils;
import android.view.View;

import com.hl.search.fragment.SearchFragmentNew;

import app.lang.KeyCombiner;

public class SearchNewFocusChangeListener implements View.OnFocusChangeListener {

    public final SearchFragmentNew searchFragmentNew;

    public SearchNewFocusChangeListener(SearchFragmentNew searchFragmentNew) {
        this.searchFragmentNew = searchFragmentNew;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");

        searchFragmentNew.showRecommend = hasFocus;

        if (hasFocus) {
            SearchFragmentNew.hideDataFragment(searchFragmentNew);
            searchFragmentNew.backButton.setVisibility(View.VISIBLE);
            searchFragmentNew.setBackVisible(false);
            // Typed text means results are relevant, so the result list takes the place of the
            // recommend view.
            if (!TextUtils.isEmpty(searchFragmentNew.searchInput.getText().toString())) {
                searchFragmentNew.recommendView.setVisibility(View.GONE);
                searchFragmentNew.refreshListView.setVisibility(View.VISIBLE);
            } else {
                searchFragmentNew.recommendView.setVisibility(View.VISIBLE);
                searchFragmentNew.refreshListView.setVisibility(View.GONE);
            }
        } else {
            searchFragmentNew.recommendView.setVisibility(View.GONE);
            // This is the same emptiness test as above, made on the text's length.
            if (searchFragmentNew.searchInput.getText().length() != 0) {
                SearchFragmentNew.hideDataFragment(searchFragmentNew);
                searchFragmentNew.refreshListView.setVisibility(View.VISIBLE);
                searchFragmentNew.backButton.setVisibility(View.VISIBLE);
                searchFragmentNew.setBackVisible(false);
            } else {
                // Only an empty input without focus restores the data fragment. Every other
                // combination keeps it hidden.
                searchFragmentNew.refreshListView.setVisibility(View.GONE);
                searchFragmentNew.showDataFragment();
                searchFragmentNew.backButton.setVisibility(View.GONE);
                searchFragmentNew.setBackVisible(true);
            }
        }

    }

}
