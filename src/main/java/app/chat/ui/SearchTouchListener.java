/*
 * On any touch of the attached view it posts a HideKeyboardTask for the fragment and that view,
 * and returns false so the touch is still handled normally.
 */
package app.chat.ui;

import android.view.MotionEvent;
import android.view.View;

import com.hl.letter.view.fragment.MsgContactFragment;

public class SearchTouchListener implements View.OnTouchListener {
    public final MsgContactFragment fragment;
    
    public SearchTouchListener(MsgContactFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.post(new HideKeyboardTask(fragment, v));
        return false;
    }
}
