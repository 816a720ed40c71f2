/*
 * Keeps the control and target uid of a SessionRequest and posts its result code to KickTask on
 * the main thread.
 */
package app.anim2;

import app.listener2.Callback;

public class KickCallback implements Callback {
    public final VCallSeatControl seatControl;
    public final String uid;

    public KickCallback(VCallSeatControl control, String uid) {
        this.seatControl = control;
        this.uid = uid;
    }

    @Override
    public void onResult(int result, Object object) {
        seatControl.mainHandler.post(new KickTask(this, result));
    }
}
