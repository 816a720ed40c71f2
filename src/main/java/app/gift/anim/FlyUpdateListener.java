/*
 * Animates the first stage of a gift fly effect frame by frame, then chains the later stages. Each
 * update moves and scales the gift icon and moves and fades the container. At the final value it
 * shrinks the icon, reveals the highlight, and finally starts the supplied AnimatorSet.
 */
package app.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

public class FlyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingImageView giftIcon;
    public final ViewGroup container;
    public final BitmapSafeImageView highlightView;
    public final AnimatorSet finishAnim;

    public FlyUpdateListener(GiftFlyController controller, LoadingImageView giftIcon, ViewGroup viewGroup, BitmapSafeImageView imageView, AnimatorSet animatorSet) {
        this.giftIcon = giftIcon;
        this.container = viewGroup;
        this.highlightView = imageView;
        this.finishAnim = animatorSet;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // In GiftFlyController, v runs from 1 to 10. At v = 1 the icon is offset 6dp right and 3dp
        // down at scale 0.4; at v = 10 it is 60dp right and 30dp down at scale 4.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        this.giftIcon.setTranslationX(DisplayUtils.dpToPx(6.0f * floatValue));
        this.giftIcon.setTranslationY(DisplayUtils.dpToPx(floatValue * 3.0f));
        float f = (float) (floatValue * 0.4);
        this.giftIcon.setScaleX(f);
        this.giftIcon.setScaleY(f);
        // The container's offset is in raw pixels, not dp: 5px per unit of v, reaching -50px at
        // the end. Its alpha, 10 - v, reaches 0 only at v = 10.
        this.container.setTranslationY(-(5.0f * floatValue));
        this.container.setAlpha(10.0f - floatValue);
        // This runs only on a frame whose value is exactly 10.0f, the animator's end value. The
        // icon then shrinks and fades over 300ms while the highlight fades in and grows to 3x over
        // 1000ms. When that finishes, finishAnim is posted to the highlight view, so it starts on
        // a later UI pass.
        if (floatValue == 10.0f) {
            this.giftIcon.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f).setDuration(300).start();
            this.highlightView.animate().alpha(1.0f).scaleX(3.0f).scaleY(3.0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    FlyUpdateListener.this.highlightView.post(new Runnable() {
                        @Override
                        public void run() {
                            FlyUpdateListener.this.finishAnim.start();
                        }
                    });
                }
            }).start();
        }
    }
}
