/*
 * Clears focus from the blacklist's search field on any touch of the attached view, and returns
 * false so the touch still reaches the view's normal handling.
 */
package app.chat.ui;

import android.view.MotionEvent;
import android.view.View;

import com.hl.letter.view.fragment.BlacklistFragment;

public class BlacklistTouchListener implements View.OnTouchListener {
    public final BlacklistFragment fragment;
    
    public BlacklistTouchListener(BlacklistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.searchEdit.clearFocus();
        return false;
    }
}
