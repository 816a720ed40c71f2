package app.dialog.presenter;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

/** Scales the rank avatar of the bounty slide: the animator's two values are its x and y scale. */
public class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final PkHostView owner;

    public ScaleAnimatorListener(PkHostView outer) {
        owner = outer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        PropertyValuesHolder[] values = anim.getValues();
        if (owner.rankAvatarView == null || values == null || values.length < 2) {
            return;
        }
        owner.rankAvatarView.setScaleX((Float) anim.getAnimatedValue(values[0].getPropertyName()));
        owner.rankAvatarView.setScaleY((Float) anim.getAnimatedValue(values[1].getPropertyName()));
    }
}
