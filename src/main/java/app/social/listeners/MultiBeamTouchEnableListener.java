/*
 * Touch listener that re-enables pulling on the beam fragment for every event, then returns false
 * so the touched view still handles the event itself.
 */
package social.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.hl.user.social.fragment.MultiBeamListFra;

public class MultiBeamTouchEnableListener implements View.OnTouchListener {
    public final MultiBeamListFra fragment;

    public MultiBeamTouchEnableListener(MultiBeamListFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        fragment.setPullEnabled(true);
        return false;
    }
}
