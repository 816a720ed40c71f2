/*
 * Animator listener that, when its animation ends, schedules message 102 on the controller's
 * handler 1800 ms later (3 × 600).
 */
package app.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class DelayedMessageListener extends AnimatorListenerAdapter {

    public final GiftFlyController owner;

    public DelayedMessageListener(GiftFlyController c0) {
        owner = c0;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.handler.sendEmptyMessageDelayed(102, 3 * 600);
    }
}
