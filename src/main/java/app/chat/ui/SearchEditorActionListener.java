/*
 * Runs the banned list's search for editor actions 6, 5 and 0, which are EditorInfo
 * IME_ACTION_DONE, IME_ACTION_NEXT and IME_ACTION_UNSPECIFIED.
 */
package app.chat.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.hl.letter.view.fragment.BannedListFragment;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final BannedListFragment fragment;

    public SearchEditorActionListener(BannedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == 6 || actionId == 5 || actionId == 0) {
            fragment.performSearch();
        }
        // Returns true for every action, including actions that start no search, so the event
        // counts as handled.
        return true;
    }
}
