/*
 * Runnable that adds one to a counter on the host overlay: type 1 bumps slotOneCount, type 2 bumps
 * slotTwoCount, and any other type does nothing.
 */
package gift.player;

public class CounterRunnable implements Runnable {
    public final GiftOverlay host;
    public final int type;

    public CounterRunnable(GiftOverlay giftOverlay, int i) {
        this.host = giftOverlay;
        this.type = i;
    }

    @Override
    public void run() {
        if (this.type == 1) {
            this.host.slotOneCount++;
        } else if (this.type == 2) {
            this.host.slotTwoCount++;
        }
    }
}
