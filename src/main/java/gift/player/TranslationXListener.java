/*
 * Animator update listener that moves a view sideways. It copies each animated float onto the
 * view's translationX. The holder argument is accepted but not kept.
 */
package gift.player;

import android.animation.ValueAnimator;
import android.view.View;

public class TranslationXListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;
    public TranslationXListener(GiftOverlay.GiftPopupHolder holder, View view) {
        this.view = view;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator such as ValueAnimator.ofFloat; an int animator
        // throws ClassCastException here.
        float value = ((float) animation.getAnimatedValue());
        if (view != null) {
            view.setTranslationX(value);
        }
    }
}
