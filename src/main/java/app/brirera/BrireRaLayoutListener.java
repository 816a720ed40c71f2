/*
 * Runs the tip's enter-and-exit animation once the tip container has a measured height.
 * hideAnimator slides the container down into place from one container height above. When it ends
 * or is cancelled it starts showAnimator, which waits three seconds and then slides the container
 * back up while fading it out. When showAnimator ends or is cancelled, the container is set to
 * GONE and the presenter's tip queue is resumed so the next tip can run. Both animators are stored
 * on the presenter, where the cancel button can reach showAnimator.
 */
package app.brirera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valnelor.video.chat.presenter.brirera.LiveBrireRaPresenter;

import app.format2.UiHelper;

/**
 * Once the tip container is laid out, slides it in and then, after a delay,
 * slides and fades it out.
 */
public class BrireRaLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LiveBrireRaPresenter presenter;

    public BrireRaLayoutListener(LiveBrireRaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the listener run once per registration, and the height is
        // read here because it is known once layout has happened.
        presenter.tipContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final int containerHeight = presenter.tipContainer.getHeight();

        // Animators left from an earlier tip are cancelled before new ones replace the fields.
        // Cancelling can fire their listeners, which check the presenter fields for null before
        // use.
        if (presenter.hideAnimator != null) {
            presenter.hideAnimator.cancel();
            presenter.hideAnimator = null;
        }
        if (presenter.showAnimator != null) {
            presenter.showAnimator.cancel();
            presenter.showAnimator = null;
        }

        presenter.hideAnimator = new ValueAnimator();
        UiHelper.setDecelerateInterpolator(presenter.hideAnimator);
        presenter.hideAnimator.setDuration(500L);
        // Example with a height of 120: translationY goes from -120 to 0 over 500 ms, bringing the
        // container fully into view.
        presenter.hideAnimator.setFloatValues(-containerHeight, 0.0f);
        presenter.hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                if (presenter.tipContainer != null) {
                    presenter.tipContainer.setTranslationY(value);
                }
            }
        });
        presenter.hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (presenter.showAnimator != null) {
                    presenter.showAnimator.start();
                }
            }

            // Starting showAnimator on cancel as well as on end means the exit step still runs if
            // the entry is cut short.
            @Override
            public void onAnimationCancel(Animator animation) {
                if (presenter.showAnimator != null) {
                    presenter.showAnimator.start();
                }
            }
        });

        presenter.showAnimator = new ValueAnimator();
        UiHelper.setDecelerateInterpolator(presenter.showAnimator);
        presenter.showAnimator.setDuration(500L);
        presenter.showAnimator.setStartDelay(3000L);
        presenter.showAnimator.setFloatValues(1.0f, 0.0f);
        presenter.showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                if (presenter.tipContainer != null) {
                    // With a height of 120, a value of 0.5 gives translationY -60 and alpha 0.5.
                    // At 0 the container sits at -120 and is fully transparent.
                    presenter.tipContainer.setTranslationY((-containerHeight) + (containerHeight * value));
                    presenter.tipContainer.setAlpha(value);
                }
            }
        });
        presenter.showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (presenter.tipContainer != null) {
                    presenter.tipContainer.setVisibility(View.GONE);
                }
                if (presenter.tipQueue != null) {
                    presenter.tipQueue.resume();
                }
            }

            // The cancel path does the same cleanup as the end path, so the queue resumes even
            // when the cancel button stops the animation.
            @Override
            public void onAnimationCancel(Animator animation) {
                if (presenter.tipContainer != null) {
                    presenter.tipContainer.setVisibility(View.GONE);
                }
                if (presenter.tipQueue != null) {
                    presenter.tipQueue.resume();
                }
            }
        });

        presenter.hideAnimator.start();
    }
}
