/*
 * Touch listener for a DialogPanel: while overlayVisible is set, it hides the overlay with
 * shareFragment.animateOverlay(false), clears the flag and consumes the touch.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.launch.DialogPanel;

public class ClearFlagOnTouchListener implements View.OnTouchListener {
    public final DialogPanel host;

    public ClearFlagOnTouchListener(DialogPanel target) {
        this.host = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        DialogPanel frag = this.host;
        if (frag.overlayVisible) {
            frag.shareFragment.animateOverlay(false);
            this.host.overlayVisible = false;
            return true;
        }
        // With no overlay showing, returning false lets the view handle the touch as usual.
        return false;
    }
}
