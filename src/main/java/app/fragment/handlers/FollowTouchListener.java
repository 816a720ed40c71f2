/*
 * Clears focus from the fragment's search field on any touch of the view this listener is attached
 * to.
 */
package app.fragment.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.hl.user.fra.FollowFra;

//取消EditText的焦点
public class FollowTouchListener implements View.OnTouchListener {
    public final FollowFra fragment;

    public FollowTouchListener(FollowFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.searchEdit.clearFocus();
        // Returns false so the touch still reaches the view's own handling, such as scrolling or
        // clicks.
        return false;
    }
}
