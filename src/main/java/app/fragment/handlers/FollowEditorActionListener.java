/*
 * Runs the fragment's search when the soft keyboard reports a done, next or null editor action.
 */
package app.fragment.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.hl.user.fra.FollowFra;

public class FollowEditorActionListener implements TextView.OnEditorActionListener {

    public final FollowFra fragment;

    public FollowEditorActionListener(FollowFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL is the action id sent when Enter comes from a hardware keyboard, so that key
        // searches too.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_NULL) {
            fragment.search();
        }

        // Returns true for every action, including ones that ran no search, so the event always
        // counts as consumed.
        return true;
    }

}
