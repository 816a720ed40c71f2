/*
 * Carries a seat fetch's control, seat index, user id and listener from the network callback to
 * FetchSeatTask, which then runs on the main thread.
 */
package app.anim2;

import app.listener2.Callback;

public class FetchSeatCallback implements Callback {
    public final VCallSeatControl seatControl;
    public final int seatIndex;
    public final String uid;
    public final VCallSeatControl.OnActionDoneListener listener;

    public FetchSeatCallback(VCallSeatControl control, int seatIndex, String uid, VCallSeatControl.OnActionDoneListener listener) {
        this.seatControl = control;
        this.seatIndex = seatIndex;
        this.uid = uid;
        this.listener = listener;
    }

    @Override
    public void onResult(int result, Object object) {
        // Posting to the control's main-looper handler lets FetchSeatTask change the seat list and
        // the view without touching them on the callback thread.
        seatControl.mainHandler.post(new FetchSeatTask(this, result, object));
    }
}
