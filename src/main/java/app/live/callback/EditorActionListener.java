/*
 * Keyboard action handler for the live preparation screen that turns the IME Done action into a
 * tap on the fragment's confirm button.
 */
package app.live.callback;

import android.view.KeyEvent;
import android.widget.TextView;

import app.live.ui3.LivePrepareFragment;

public class EditorActionListener implements TextView.OnEditorActionListener {
    public final LivePrepareFragment searchFragment;

    public EditorActionListener(LivePrepareFragment livePrepareFragment) {
        this.searchFragment = livePrepareFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE. Returning false leaves other actions to default
        // handling; returning true marks Done as consumed.
        if (i != 6) {
            return false;
        }
        this.searchFragment.confirmButton.performClick();
        return true;
    }
}
