/*
 * Hides the keyboard of a LikesFragment on any touch, and still lets the touched view handle the
 * event.
 */
package app.follow.listener2;

import android.view.MotionEvent;
import android.view.View;

import com.hl.follow.fragment.LikesFragment;

public class LikesTouchListener implements View.OnTouchListener {
    public final LikesFragment fragment;

    public LikesTouchListener(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.fragment.hideKeyboard();
        // Returning false leaves the touch unconsumed, so scrolling and clicks still work after
        // the keyboard is hidden.
        return false;
    }
}
