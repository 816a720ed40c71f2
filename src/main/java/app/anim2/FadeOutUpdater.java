/*
 * Mirror of the fade-in update, used for collapsing. The width follows the animator's integer
 * value, and alpha and offset fall from full to 0 as the fraction runs from 0 to 1.
 */
package app.anim2;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class FadeOutUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final float translationY;
    public final GiftListFragment host;

    public FadeOutUpdater(GiftListFragment host, float translationY) {
        this.host = host;
        this.translationY = translationY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int width = ((Integer) animation.getAnimatedValue());
        ViewGroup.LayoutParams layout = host.panelView.getLayoutParams();
        if (layout == null) {
            layout = new ViewGroup.LayoutParams(width, host.panelHeight);
        } else {
            layout.width = width;
        }
        host.panelView.setLayoutParams(layout);
        float value = animation.getAnimatedFraction();
        host.panelView.setAlpha(1 - value);
        // Example: with translationY 40 at fraction 0.25, the offset is 30 and alpha is 0.75; both
        // reach 0 at the end.
        host.panelView.setTranslationY(translationY * (1 - value));
    }
}
