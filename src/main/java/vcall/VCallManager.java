package vcall;

import app.anim2.VCallSeatControl;

/**
 * The one manager of the voice call seats: holds the seat control of the call that is on, if any.
 */
public class VCallManager {
    public VCallSeatControl seatControl;

    public static class Holder {
        public static final VCallManager INSTANCE = new VCallManager();
    }
}
