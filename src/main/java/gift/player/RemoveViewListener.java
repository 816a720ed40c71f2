/*
 * When an animator ends, removes a slot layout from the overlay's media container and then
 * releases that slot. Position 1 selects the first layout, and any other position selects the
 * second.
 */
package gift.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RemoveViewListener extends AnimatorListenerAdapter {

    public final GiftOverlay player;
    public final int position;

    public RemoveViewListener(GiftOverlay player, int position) {
        this.player = player;
        this.position = position;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        try {
            // Any exception from removeView is swallowed so that releaseSlot still runs.
            this.player.mediaContainer.removeView(this.position == 1 ? this.player.firstSlotLayout : this.player.secondSlotLayout);
        } catch (Exception ignored) {
        }

        this.player.releaseSlot(this.position);
    }
}
