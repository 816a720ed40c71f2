/*
 * Runs a two-stage banner animation on a view once its layout is known: the view slides in from
 * the right edge of the screen with a small overshoot, waits three seconds, then slides off to the
 * left. Both ValueAnimators are stored on the presenter so a later layout pass can cancel and
 * replace them. The presenter's queue is reset when the banner finishes leaving or its exit is
 * cancelled. As a global layout listener it handles one layout pass and then detaches itself.
 */
package app.join.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;

import app.util8.DisplayUtils;
import app.format2.UiHelper;

import com.valnelor.video.chat.presenter.join.JoinPresenter;

public class JoinSlideInListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final JoinPresenter presenter;
    public final View view;

    public JoinSlideInListener(JoinPresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // 移除监听器，防止多次回调
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // 获取并使用 view 的宽度来计算位移
        int width = view.getWidth();
        int left = view.getLeft();
        // Slide-in is cancelled first because cancelling a running slide-in fires its end
        // callback, which starts the current scroll animator; cancelling the scroll animator
        // afterwards stops that one too, before both are replaced.
        if (presenter.slideInAnimator != null) {
            presenter.slideInAnimator.cancel();
            presenter.slideInAnimator = null;
        }
        if (presenter.scrollAnimator != null) {
            presenter.scrollAnimator.cancel();
            presenter.scrollAnimator = null;
        }

        // Start offset that puts the view's left edge at the screen's right edge: a 1080 px screen
        // and left 40 px give 1040.
        var dstx = DisplayUtils.getScreenWidth() - left;

        presenter.slideInAnimator = new ValueAnimator();
        UiHelper.setDecelerateInterpolator(presenter.slideInAnimator);
        presenter.slideInAnimator.setDuration(800); // 设置时长
        // Keyframes: fully off screen, then a 5 dp overshoot to the left, then rest at the
        // laid-out position.
        presenter.slideInAnimator.setFloatValues(dstx, -DisplayUtils.dpToPx(5.f), 0.f);
        presenter.slideInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float v = (Float) animation.getAnimatedValue();
                view.setTranslationX(v);
            }
        });
        presenter.slideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The field is read at end time, so the exit uses the scroll animator created
                // below, which is assigned only after this listener is attached.
                if (presenter.scrollAnimator != null) {
                    presenter.scrollAnimator.start();
                }
            }
        });

        // 设置第二个动画（向左滑动消失）
        presenter.scrollAnimator = new ValueAnimator();
        presenter.scrollAnimator.setStartDelay(3000); // 3秒后启动
        presenter.scrollAnimator.setDuration(500); // 设置时长
        // Moves the right edge to x = 0: with width 300 and left 40 the end value is -340, and 40
        // + 300 - 340 = 0.
        presenter.scrollAnimator.setFloatValues(0, -(width + left)); // 从0滑动到左边界外
        presenter.scrollAnimator.setInterpolator(new AccelerateInterpolator());
        presenter.scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float v = (Float) animation.getAnimatedValue();
                view.setTranslationX(v);
            }
        });
        presenter.scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The translation is not reset here, so the view stays shifted off screen as well
                // as hidden.
                view.setVisibility(View.GONE);
                if (presenter.queue != null)
                presenter.queue.reset();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setVisibility(View.GONE);
                if (presenter.queue != null)
                presenter.queue.reset();
            }
        });

        // 启动第一个动画
        presenter.slideInAnimator.start();
    }
}
