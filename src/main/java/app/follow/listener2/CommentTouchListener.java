/*
 * Lets a tap on a CommentFragment view close the soft keyboard while it is open, without the tap
 * doing anything else.
 */
package app.follow.listener2;

import android.view.MotionEvent;
import android.view.View;

import com.hl.follow.fragment.CommentFragment;

public class CommentTouchListener implements View.OnTouchListener {
    public final CommentFragment fragment;

    public CommentTouchListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // When the keyboard is open, returning true consumes the touch, so this tap only hides the
        // keyboard; otherwise false lets the view handle the touch as usual.
        if (this.fragment.keyboardVisible) {
            this.fragment.hideKeyboard();
            return true;
        }
        return false;
    }
}
