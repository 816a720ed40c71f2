/*
 * Hides the search fragment's keyboard when its text field reports any editor action.
 */
package app.search.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.hl.search.fragment.SearchFragment;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchFragment searchFragment;

    public SearchEditorActionListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        searchFragment.hideKeyboard();
        // Returning true consumes the action, so the field's default editor handling is skipped.
        return true;
    }

}
