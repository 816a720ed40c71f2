/*
 * When the attached animation ends, empties the container of every child view and then releases
 * the owner's slot at index, so the slot frees only after its views are gone.
 */
package gift.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

public class RemoveViewsListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final int index;
    public final GiftOverlay owner;
    public RemoveViewsListener(GiftOverlay owner, ViewGroup container, int index) {
        this.owner = owner;
        this.container = container;
        this.index = index;

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.container.removeAllViews();
        this.owner.releaseSlot(index);
    }
}
