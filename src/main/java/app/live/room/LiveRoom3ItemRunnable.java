/*
 * Shows one charge stage through the fragment's charge listener, if one is set. It then calls
 * clearPending on the fragment in either case.
 */
package app.live.room;

import app.recharge.ChargeOptions;

public class LiveRoom3ItemRunnable implements Runnable {
    public final LiveRoomFragment3 owner;
    public final ChargeOptions.ChargeStage item;

    public LiveRoom3ItemRunnable(LiveRoomFragment3 liveRoomFragment3, ChargeOptions.ChargeStage chargeStage) {
        this.owner = liveRoomFragment3;
        this.item = chargeStage;
    }

    @Override
    public void run() {
        if (owner.chargeListener != null) {
            owner.chargeListener.showChargeStage(item);
        }
        owner.clearPending();
    }
}
