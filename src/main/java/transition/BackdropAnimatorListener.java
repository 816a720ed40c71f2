package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import backdrop.BannerBackdrop;

/**
 * When the backdrop's switch animation ends, the faded-out top image goes to the bottom of the
 * image layer, shown again, so the selected page's image is on top for the next switch.
 */
public class BackdropAnimatorListener extends AnimatorListenerAdapter {
    public final BannerBackdrop backdrop;

    public BackdropAnimatorListener(BannerBackdrop backdrop) {
        this.backdrop = backdrop;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int childCount = backdrop.imageLayer.getChildCount();
        if (childCount <= 1) {
            return;
        }
        View top = backdrop.imageLayer.getChildAt(childCount - 1);
        backdrop.imageLayer.removeViewAt(childCount - 1);
        top.setAlpha(1.0F);
        backdrop.imageLayer.addView(top, 0);
    }
}
