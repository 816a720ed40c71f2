/*
 * Clears focus from the banned list's search field on any touch of the attached view, and returns
 * false so the touch still reaches the view's normal handling.
 */
package app.chat.ui;

import android.view.MotionEvent;
import android.view.View;

import com.hl.letter.view.fragment.BannedListFragment;

public class BannedTouchListener implements View.OnTouchListener {
    public final BannedListFragment fragment;
    
    public BannedTouchListener(BannedListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.searchEdit.clearFocus();
        return false;
    }
}
