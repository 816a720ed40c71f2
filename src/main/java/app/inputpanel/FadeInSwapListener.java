/*
 * Starts a two-step cross fade when a view animation begins: the dialog's content view fades from
 * opaque to transparent over 250 ms, then the inflated view fades in over another 250 ms. The end
 * and repeat callbacks do nothing.
 */
package app.inputpanel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;

import app.bonuschest.BonusChestDialog;

import com.highlive.live.R;

/**
 * 切换动画：先淡出正文视图，再淡入替换视图并显示标题。
 */
public class FadeInSwapListener implements Animation.AnimationListener {

    public final BonusChestDialog owner;

    public FadeInSwapListener(BonusChestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(this.owner.contentView, View.ALPHA, 1.0f, 0.0f);
        contentAnim.setDuration(250L);
        contentAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the frame where alpha is exactly 0 swaps visibility: content becomes GONE,
                // the inflated view and rank title become VISIBLE, and the title text is set to
                // gghhyy.
                if (((Float) animation.getAnimatedValue()).floatValue() == 0.0f) {
                    View view = owner.contentView;
                    // Both views must exist for the swap; if either is null the fade still runs
                    // but nothing is hidden or shown.
                    if (view != null && owner.inflatedView != null) {
                        view.setVisibility(8);
                        FadeInSwapListener.this.owner.inflatedView.setVisibility(0);
                        FadeInSwapListener.this.owner.rankTitleText.setVisibility(0);
                        FadeInSwapListener.this.owner.rankTitleText.setAppText(R.string.gghhyy);
                    }
                }
            }
        });
        ObjectAnimator viewAnim = ObjectAnimator.ofFloat(this.owner.inflatedView, View.ALPHA, 0.0f, 1.0f);
        viewAnim.setDuration(250L);
        AnimatorSet set = new AnimatorSet();
        // Playing sequentially keeps the fade-in from starting until the content fade has
        // finished.
        set.playSequentially(contentAnim, viewAnim);
        set.start();
    }
}
