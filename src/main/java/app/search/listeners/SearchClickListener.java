/*
 * Closes the search fragment's host through SearchFragment.closeHost on any click, regardless of
 * which view was clicked.
 */
package app.search.listeners;

import android.view.View;

import com.hl.search.fragment.SearchFragment;

public class SearchClickListener implements View.OnClickListener {

    public final SearchFragment searchFragment;

    public SearchClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        SearchFragment.closeHost(searchFragment);
    }

}
