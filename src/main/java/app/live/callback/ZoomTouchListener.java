/*
 * Touch router for the camera preview that sends multi-finger events to scaleDetector and
 * single-finger events to gestureDetector. It consumes every event, routed or not.
 */
package app.live.callback;

import android.view.MotionEvent;
import android.view.View;

import app.live.ui3.RecordStickerFragment;

public class ZoomTouchListener implements View.OnTouchListener {
    public final RecordStickerFragment cameraFragment;

    public ZoomTouchListener(RecordStickerFragment recordStickerFragment) {
        this.cameraFragment = recordStickerFragment;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Routing happens only when the fragment is not busy and either swiping is not allowed or
        // recording is locked. Otherwise events are swallowed without reaching either detector.
        if ((!this.cameraFragment.swipeAllowed || this.cameraFragment.recordingLocked) && !this.cameraFragment.isBusy) {
            if (motionEvent.getAction() == 0) {
                this.cameraFragment.gesturesLocked = false;
                this.cameraFragment.stickerSwitched = false;
            }
            // Once a second finger appears, gesturesLocked stays true until the next down press.
            // Lifting back to one finger therefore does not feed gestureDetector in the middle of
            // a pinch.
            if (motionEvent.getPointerCount() > 1) {
                this.cameraFragment.gesturesLocked = true;
                this.cameraFragment.scaleDetector.onTouchEvent(motionEvent);
            } else if (!this.cameraFragment.gesturesLocked) {
                this.cameraFragment.gestureDetector.onTouchEvent(motionEvent);
            }
        }
        return true;
    }
}
