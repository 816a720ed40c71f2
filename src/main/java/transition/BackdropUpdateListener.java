package transition;

import android.animation.ValueAnimator;
import android.view.View;

import backdrop.BannerBackdrop;

/**
 * Fades the backdrop's top image (the page left) out while the switch animator runs,
 * uncovering the selected page's image beneath it.
 */
public class BackdropUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BannerBackdrop backdrop;

    public BackdropUpdateListener(BannerBackdrop backdrop) {
        this.backdrop = backdrop;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int childCount = backdrop.imageLayer.getChildCount();
        if (childCount <= 0) {
            return;
        }
        View top = backdrop.imageLayer.getChildAt(childCount - 1);
        top.setAlpha(1.0F - animation.getAnimatedFraction());
    }
}
