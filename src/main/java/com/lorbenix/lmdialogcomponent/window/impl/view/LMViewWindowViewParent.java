/*
 * Builds one dialog layer as a FrameLayout. Padding from the screen insets keeps content out of
 * the system bars. dispatchDraw paints a black dim of alpha currentDim behind the children, and
 * onMeasure can cap wide children to the padded width. animateDim sets currentDim at once for a
 * zero duration; otherwise it hands a 0-to-1 ValueAnimator to a DimAnimatorListener.
 * removeWithAnimation plays the exit animation from windowAnimations[1] on a child and removes the
 * child afterwards.
 */
package com.lorbenix.lmdialogcomponent.window.impl.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import app.window.DimAnimatorListener;
import window.ScreenInsets;

/**
 * 一层弹窗：铺满页面，画出弹窗背后的遮罩（currentDim 的黑色），按优先级叠放在页面上，
 * 进出场动画来自窗口的 windowAnimations（{进场, 出场}）。
 */
public class LMViewWindowViewParent extends FrameLayout {

    /**
     * Fixed at construction and has no setter.
     */
    public final int priority;
    /**
     * The target dim, kept in 0..1 by setDimAmount; dispatchDraw paints currentDim, not this
     * value.
     */
    public float dimAmount;
    /** 当前画出的遮罩透明度（动画中变化） */
    public float currentDim;
    public boolean focused;
    public boolean changeMeasureWidth;
    public boolean immersive;
    public ScreenInsets windowAdaptInfo;
    /**
     * Index 1 is the exit animation resource read by removeWithAnimation; -1 there, a shorter
     * array or null means there is no exit animation.
     */
    public int[] windowAnimations;
    /**
     * Kept so that a new animateDim call can cancel a running one.
     */
    public ValueAnimator dimAnimator;

    public LMViewWindowViewParent(Context context, int priority) {
        super(context);
        this.priority = priority;
        setWillNotDraw(false);
        // Being clickable, the layer consumes touches on its whole area, dim included, so they
        // don't fall through to views beneath it.
        setClickable(true);
    }

    public int getPriority() {
        return priority;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public void setDimAmount(float amount) {
        // Clamps the value, e.g. 1.3 becomes 1 and -0.2 becomes 0.
        this.dimAmount = Math.max(0f, Math.min(1f, amount));
    }

    public void setChangeMeasureWidth(boolean change) {
        this.changeMeasureWidth = change;
    }

    public void setWindowAnimations(int[] animations) {
        this.windowAnimations = animations;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    /** 按屏幕的安全区留出边距，内容不进入状态栏、导航栏和刘海 */
    public void setWindowAdaptInfo(ScreenInsets insets) {
        this.windowAdaptInfo = insets;
        // Null or invalid insets leave the current padding as it is.
        if (insets != null && insets.valid) {
            // Top and bottom take the larger of the cutout inset and the bar height, e.g. a top
            // safe inset of 80 px and a status bar of 63 px give 80 px.
            setPadding(insets.safeInsetLeft, Math.max(insets.safeInsetTop, insets.statusBarHeight),
                    insets.safeInsetRight, Math.max(insets.safeInsetBottom, insets.navigationBarHeight));
        }
    }

    /** 遮罩从 from 渐变到 to */
    public void animateDim(float from, float to, long duration) {
        // Cancelling first keeps two animators from writing currentDim at once.
        if (dimAnimator != null) {
            dimAnimator.cancel();
        }
        // A zero or negative duration jumps straight to the end value and repaints once.
        if (duration <= 0) {
            currentDim = to;
            invalidate();
            return;
        }
        dimAnimator = ValueAnimator.ofFloat(0f, 1f);
        dimAnimator.setDuration(duration);
        // The listener gets the start value and the change, e.g. 0.6 for a fade from 0 to 0.6.
        dimAnimator.addUpdateListener(new DimAnimatorListener(this, from, to - from));
        dimAnimator.start();
    }

    /**
     * 用出场动画移除内容视图，移除后执行 after
     *
     * @return 动画时长，没有动画时为 0
     */
    public long removeWithAnimation(final View view, final Runnable after) {
        Animation exit = null;
        if (windowAnimations != null && windowAnimations.length > 1 && windowAnimations[1] != -1) {
            // A resource that can't be loaded as an animation is treated like no animation, so the
            // view is still removed.
            try {
                exit = AnimationUtils.loadAnimation(getContext(), windowAnimations[1]);
            } catch (Exception e) {
                exit = null;
            }
        }
        // Without an exit animation, the view is removed and after runs before this returns 0.
        if (exit == null) {
            removeView(view);
            if (after != null) {
                after.run();
            }
            return 0;
        }
        long duration = exit.getDuration();
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted rather than run inside the callback, which a view animation delivers
                // while its parent is drawing, so the child is not removed mid-draw.
                post(() -> {
                    removeView(view);
                    if (after != null) {
                        after.run();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(exit);
        return duration;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (changeMeasureWidth) {
            // 内容宽度为 WRAP_CONTENT 时，最宽不超过本层的可用宽度
            int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Children are first measured normally; any child wider than the padded width is
                // measured again. E.g. a 1080 px layer with 48 px padding on each side gives 984,
                // and a child measured at 1100 is re-measured to exactly 984 while keeping its
                // first measured height.
                if (child.getMeasuredWidth() > available) {
                    child.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Painted before the children, so the dim sits behind the content and fills the padding
        // too; 0.5 gives alpha round(127.5) = 128.
        if (currentDim > 0f) {
            canvas.drawColor(Color.argb(Math.round(currentDim * 255), 0, 0, 0));
        }
        super.dispatchDraw(canvas);
    }
}
