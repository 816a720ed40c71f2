/*
 * Marks a GiftOverlay slot with state 3 and then releases that slot, for the position given at
 * construction.
 */
package gift.player;

public class DismissRunnable implements Runnable {

    public final GiftOverlay player;
    public final int position;

    public DismissRunnable(GiftOverlay player, int position) {
        this.player = player;
        this.position = position;
    }

    public void run() {
        this.player.setSlotState(this.position, 3);
        this.player.releaseSlot(this.position);
    }
}
