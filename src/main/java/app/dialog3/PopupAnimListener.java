package app.dialog3;

import android.animation.ValueAnimator;
import android.view.View;

/** Moves the tip popup's content along x as its slide-in animator runs. */
public class PopupAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final TipPopupHolder holder;
    public final View container;

    public PopupAnimListener(TipPopupHolder holder, View container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (container != null) {
            container.setTranslationX((Float) animation.getAnimatedValue());
        }
    }
}
