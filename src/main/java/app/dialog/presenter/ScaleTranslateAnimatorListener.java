package app.dialog.presenter;

import android.animation.ValueAnimator;

/**
 * Moves the score count up as the animator runs (0 to 1): to midY in the first half, on to endY in the second,
 * fading out in the second half.
 */
public class ScaleTranslateAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final PkHostView owner;
    public final float midY;
    public final float endY;

    public ScaleTranslateAnimatorListener(PkHostView outer, float midY, float endY) {
        owner = outer;
        this.midY = midY;
        this.endY = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        float val = (Float) anim.getAnimatedValue();
        if (val <= 0.5f) {
            owner.countText.setTranslationY(midY * val * 2.0f);
            owner.countText.setAlpha(1.0f);
        } else {
            float rest = (val - 0.5f) * 2.0f;
            owner.countText.setTranslationY(midY + (endY - midY) * rest);
            owner.countText.setAlpha(1.0f - rest);
        }
    }
}
