/*
 * Runs when an animator ends, and starts the gift animation and then the pulse animation, in that
 * order, for the slot position stored at construction.
 */
package gift.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {

    public final GiftOverlay player;
    public final int position;

    public AnimationEndListener(GiftOverlay player, int position) {
        this.player = player;
        this.position = position;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.player.playGiftAnimation(this.position);
        this.player.startPulseAnimation(this.position);
    }
}
