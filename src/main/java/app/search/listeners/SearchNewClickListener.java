/*
 * Finishes the new search fragment's host activity through SearchFragmentNew.finishHostActivity on
 * any click, whichever view was clicked.
 */
package app.search.listeners;

import android.view.View;

import com.hl.search.fragment.SearchFragmentNew;

public class SearchNewClickListener implements View.OnClickListener {

    public final SearchFragmentNew searchFragmentNew;

    public SearchNewClickListener(SearchFragmentNew searchFragmentNew) {
        this.searchFragmentNew = searchFragmentNew;
    }

    @Override
    public void onClick(View v) {
        SearchFragmentNew.finishHostActivity(searchFragmentNew);
    }

}
