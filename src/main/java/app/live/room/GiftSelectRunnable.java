/*
 * When run, sends one gift from the live room fragment. The stored id and name are wrapped as a
 * GIFT-type GiftSelectedInfo, and null is passed as sendGift's second argument.
 */
package app.live.room;

import com.hl.livesdk.GiftSelectedInfo;

public class GiftSelectRunnable implements Runnable {

    public final int giftId;

    public final String giftName;

    public final LiveRoomFragment3 host;

    public GiftSelectRunnable(LiveRoomFragment3 host, int i, String str) {
        this.host = host;
        this.giftId = i;
        this.giftName = str;
    }

    @Override
    public void run() {
        GiftSelectedInfo info = new GiftSelectedInfo(GiftSelectedInfo.GiftSelectedType.GIFT, this.giftId, this.giftName);
        this.host.sendGift(info, null);
    }
}
