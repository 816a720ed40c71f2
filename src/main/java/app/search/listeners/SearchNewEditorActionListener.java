/*
 * Hides the new search fragment's keyboard on every editor action from its text field.
 */
package app.search.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.hl.search.fragment.SearchFragmentNew;

public class SearchNewEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchFragmentNew searchFragmentNew;

    public SearchNewEditorActionListener(SearchFragmentNew searchFragmentNew) {
        this.searchFragmentNew = searchFragmentNew;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        searchFragmentNew.hideKeyboard();
        // Returning true consumes the action, so the field's default handling for the IME key does
        // not follow.
        return true;
    }

}
