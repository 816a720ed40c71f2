/*
 * Disables pulling on the fragment when a finger goes down. It re-enables the swipe refresh layout
 * when a finger lifts or the gesture is cancelled.
 */
package social.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.hl.user.social.fragment.MultiBeamListFra;

public class MultiBeamTouchStateListener implements View.OnTouchListener {
    public final MultiBeamListFra fragment;

    public MultiBeamTouchStateListener(MultiBeamListFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                fragment.setPullEnabled(false);
                // Returning true on a down event claims the gesture, so this view keeps receiving
                // the later events of that touch. Every other action returns false.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                fragment.swipeRefresh.setEnabled(true);
                break;
            default:
                break;
        }
        return false;
    }
}
