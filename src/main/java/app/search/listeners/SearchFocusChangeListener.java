/*
 * Switches the search screen between its panels as the search input gains or loses focus. It
 * stores the focus state in focusOnClear, which SearchKeyboardListener reads when the keyboard
 * hides. With focus, the data fragment is hidden, the clear button shown and the back control
 * hidden. The recommend view or the result list then shows, depending on whether the input has
 * text. Without focus, the recommend view is hidden; text keeps the result list up, while an empty
 * input brings back the data fragment and the back control.
 */
package app.search.listeners;

import android.text.TextUtils;
import android.view.View;

import com.hl.search.fragment.SearchFragment;

import util.strings.StringDecoder;

public class SearchFocusChangeListener implements View.OnFocusChangeListener {

    public final SearchFragment searchFragment;

    public SearchFocusChangeListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        searchFragment.focusOnClear = hasFocus;

        if (hasFocus) {
            SearchFragment.hideDataFragment(searchFragment);
            searchFragment.clearButton.setVisibility(View.VISIBLE);
            searchFragment.setBackVisible(false);
            // Text in the input means a search is in progress, so its results replace the
            // recommend view.
            if (!TextUtils.isEmpty(searchFragment.searchInput.getText().toString())) {
                searchFragment.recommendView.setVisibility(View.GONE);
                searchFragment.refreshList.setVisibility(View.VISIBLE);
            } else {
                searchFragment.recommendView.setVisibility(View.VISIBLE);
                searchFragment.refreshList.setVisibility(View.GONE);
            }
        } else {
            searchFragment.recommendView.setVisibility(View.GONE);
            // This is the same emptiness test as the focused branch above, made on the text's
            // length without toString.
            if (searchFragment.searchInput.getText().length() != 0) {
                SearchFragment.hideDataFragment(searchFragment);
                searchFragment.refreshList.setVisibility(View.VISIBLE);
                searchFragment.clearButton.setVisibility(View.VISIBLE);
                searchFragment.setBackVisible(false);
            } else {
                // Only an empty, unfocused input brings back the data fragment and the back
                // control. Every other state keeps the data fragment hidden.
                searchFragment.refreshList.setVisibility(View.GONE);
                searchFragment.showDataFragment();
                searchFragment.clearButton.setVisibility(View.GONE);
                searchFragment.setBackVisible(true);
            }
        }

    }

}
