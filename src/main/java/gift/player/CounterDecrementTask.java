/*
 * Decrements the GiftOverlay counter picked by counterType (1 for slotOneCount, 2 for
 * slotTwoCount) and asks the overlay to show that slot's floating card. Any other type does
 * nothing.
 */
package gift.player;

/** Decrements a slot counter and calls showFloatingCard once it reaches zero. */
public class CounterDecrementTask implements Runnable {
  public final GiftOverlay player;
  public final int counterType;

  public CounterDecrementTask(GiftOverlay player, int counterType) {
    this.player = player;
    this.counterType = counterType;
  }

  @Override
  public void run() {
    if (this.counterType == 1) {
      GiftOverlay giftOverlay = this.player;
      giftOverlay.slotOneCount--;
      // The test is <= 0 rather than == 0, so a counter already at zero still triggers the card
      // after going negative.
      if (this.player.slotOneCount <= 0) {
        this.player.showFloatingCard(this.counterType);
      }
    } else if (this.counterType == 2) {
      GiftOverlay giftOverlay2 = this.player;
      giftOverlay2.slotTwoCount--;
      if (this.player.slotTwoCount <= 0) {
        this.player.showFloatingCard(this.counterType);
      }
    }
  }
}
