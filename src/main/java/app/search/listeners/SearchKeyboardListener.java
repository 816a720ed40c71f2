/*
 * Reacts to the soft keyboard on the main search screen while the fragment's query is empty,
 * posting its work to uiHandler with a 200 ms delay. Showing the keyboard puts focus back on the
 * search input. Hiding it clears the input, hides the empty hint and, when focusOnClear is true,
 * moves focus to focusTarget. SearchFocusChangeListener sets focusOnClear.
 */
package app.search.listeners;

import android.text.TextUtils;

import com.hl.search.fragment.SearchFragment;

import util.strings.StringDecoder;

import app.widget5.KeyboardVisibilityWatcher;

public class SearchKeyboardListener implements KeyboardVisibilityWatcher.KeyboardListener {

    public final SearchFragment searchFragment;

    public SearchKeyboardListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // A null query counts as empty here, the same as an empty one.
        if (TextUtils.isEmpty(searchFragment.query)) {
            searchFragment.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The input may be gone, or may already have focus, by the time the delayed
                    // task runs; both cases skip requestFocus.
                    if (searchFragment.searchInput != null && !searchFragment.searchInput.hasFocus()) {
                        searchFragment.searchInput.requestFocus();
                    }
                }
            }, 200);
        }
    }

    @Override
    public void onKeyboardHidden(int keyboardSize) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(searchFragment.query)) {
            searchFragment.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchFragment.searchInput.setText("");
                    // focusOnClear holds the input's last focus state, so focus moves to
                    // focusTarget only if the input was focused when the keyboard went away.
                    if (searchFragment.focusOnClear) {
                        searchFragment.focusTarget.requestFocus();
                    }
                    searchFragment.showEmptyHint(false);
                }
            }, 200);
        }
    }

}
