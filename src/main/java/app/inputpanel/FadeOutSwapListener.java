/*
 * Reverses the fade-in swap when a view animation begins: the inflated view fades out over 250 ms,
 * then the content view fades back in over 250 ms. The update listener on the content fade and the
 * end and repeat callbacks are empty.
 */
package app.inputpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import app.bonuschest.BonusChestDialog;

/**
 * 切换动画：先淡出替换视图并隐藏标题，再淡入正文视图。
 */
public class FadeOutSwapListener implements Animation.AnimationListener {

    public final BonusChestDialog owner;

    public FadeOutSwapListener(BonusChestDialog owner) {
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
        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(this.owner.contentView, View.ALPHA, 0.0f, 1.0f);
        contentAnim.setDuration(250L);
        contentAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
            }
        });
        ObjectAnimator viewAnim = ObjectAnimator.ofFloat(this.owner.inflatedView, View.ALPHA, 1.0f, 0.0f);
        viewAnim.setDuration(250L);
        viewAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Visibility is swapped when the inflated view's fade ends, so content is VISIBLE
                // before its own fade-in starts from alpha 0, while the inflated view and rank
                // title become GONE.
                if (owner.contentView != null && owner.inflatedView != null) {
                    owner.contentView.setVisibility(0);
                    owner.inflatedView.setVisibility(8);
                    owner.rankTitleText.setVisibility(8);
                }
            }
        });
        AnimatorSet set = new AnimatorSet();
        // The order is opposite to the fade-in swap: the inflated view goes first, then the
        // content.
        set.playSequentially(viewAnim, contentAnim);
        set.start();
    }
}
