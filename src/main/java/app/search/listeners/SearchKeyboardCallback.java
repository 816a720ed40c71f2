/*
 * Adjusts the search screen 200 ms after the soft keyboard opens or closes, and only while no
 * keyword is set. On hide it clears the input, moves focus to the recommend view when that view is
 * shown, and hides the empty hint. On show it moves focus back to the input. Both go through the
 * fragment's UI handler, so the changes run after the delay on that handler's thread.
 */
package app.search.listeners;

import android.text.TextUtils;
import android.widget.EditText;

import app.widget5.KeyboardVisibilityWatcher;
import logging.LogUtil;

import com.hl.search.fragment.SearchFragmentNew;

public class SearchKeyboardCallback implements KeyboardVisibilityWatcher.KeyboardListener {

    public final SearchFragmentNew fra;

    public SearchKeyboardCallback(SearchFragmentNew fra) {
        this.fra = fra;
    }

    @Override
    public void onKeyboardHidden(int hei) {

        LogUtil.log("", "");
        LogUtil.log("", "");
        if (TextUtils.isEmpty(fra.encodedKeyword)) {
            fra.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fra.searchInput.setText("");
                    if (fra.showRecommend) {
                        fra.recommendView.requestFocus();
                    }
                    fra.setEmptyHintVisible(false);
                }
            }, 200L);
        }
    }

    @Override
    public void onKeyboardShown(int hei) {

        LogUtil.log("", "");
        LogUtil.log("", "");
        if (TextUtils.isEmpty(fra.encodedKeyword)) {
            fra.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EditText editText = fra.searchInput;
                    // The hasFocus check skips the request when the input already holds focus.
                    if (editText != null && !editText.hasFocus()) {
                        fra.searchInput.requestFocus();
                    }
                }
            }, 200L);
        }
    }
}
