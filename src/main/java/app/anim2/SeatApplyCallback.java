/*
 * Bundles the control and requested seat index of a seat application and posts the StatusRequest
 * answer to SeatApplyTask on the main thread.
 */
package app.anim2;

import app.listener2.Callback;

public class SeatApplyCallback implements Callback {
    public final VCallSeatControl seatControl;
    public final int seatIndex;

    public SeatApplyCallback(VCallSeatControl control, int seatIndex) {
        this.seatControl = control;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onResult(int result, Object object) {
        seatControl.mainHandler.post(new SeatApplyTask(this, result, object));
    }
}
