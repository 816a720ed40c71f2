/*
 * Starts a blacklist search when the keyboard's done or next action fires, or on IME_NULL, which a
 * hardware enter key sends. It returns true for every action, so the editor's default handling
 * never runs, whether or not a search started.
 */
package app.chat.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.hl.letter.view.fragment.BlacklistFragment;

public class BlacklistEditorActionListener implements TextView.OnEditorActionListener {
    public final BlacklistFragment fragment;
    
    public BlacklistEditorActionListener(BlacklistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_NULL) {
            fragment.search();
        }
        return true;
    }
}
