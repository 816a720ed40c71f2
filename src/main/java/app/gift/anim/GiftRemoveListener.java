/*
 * Final cleanup of a gift fly animation: when it ends, the controller's gift content goes to its
 * listener, the controller's relative layout and the overlay leave the anchor view, and the target
 * view is shown again.
 */
package app.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.live.room.GiftMessageHandler;
import app.widget5.BitmapSafeImageView;

public class GiftRemoveListener extends AnimatorListenerAdapter {

    public final GiftFlyController owner;

    public final View overlay;

    public final View target;

    public GiftRemoveListener(GiftFlyController outer, View layer, View t) {
        owner = outer;
        target = t;
        overlay = layer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The listener is cast to GiftMessageHandler, so it must be one.
        if (owner.listener != null) {
            ((GiftMessageHandler) owner.listener).onGiftMessage(owner.giftContent);
        }

        ((ViewGroup)owner.anchorView).removeView(owner.relativeLayout);
        ((ViewGroup)owner.anchorView).removeView(overlay);
        // Cleared so the controller holds no reference to the removed layout.
        owner.relativeLayout = null;
        target.setVisibility(View.VISIBLE);
    }
}
