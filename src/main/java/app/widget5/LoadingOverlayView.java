/*
 * Shows a text view with a looping loading effect: while loading is on, the text's shimmer offset
 * sweeps from 0 to 1, then a centre icon scales, fades and spins in and back out, and the sequence
 * restarts after it ends. setLoading sets the loading flag and the text styling. startAnimation
 * starts the animator set only when loading is on, the view is visible and it is attached to a
 * window. Hiding the view or turning loading off cancels the set, and its cancel listener hides
 * the icon and parks the text offset. The loadingVisible and visibility fields are the shared gate
 * checked on every start, including the restart posted to the main handler after each run.
 */
package app.widget5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import util.strings.StringDecoder;
import app.net3.BadgeStyle;
import app.task5.MainHandler;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;

/**
 * 加载状态由外部控制的文本视图。
 *
 * 加载动画: 文本平移值从 0 变到 1, 之后中心图标从 0 缩放并旋转到正常大小再缩回; 结束后循环播放。
 * 不可见时不执行动画。
 */
public class LoadingOverlayView extends FrameLayout {

    /**
     * Both children come from the inflated layout and may be null if a lookup fails, so every use
     * checks for null.
     */
    public ShimmerTextView textView;
    public LoadingImageView imageView;

    /**
     * Null until initView builds it, so the default setLoading(false) call made inside initView
     * finds no set to cancel.
     */
    public AnimatorSet animatorSet;

    // 是否处于加载状态
    public boolean loadingVisible;
    // 当前 View 的可见性
    public int visibility;

    /**
     * The flag and visibility are initialised before initView, so the inflate and the default
     * non-loading setup run against a known not-loading, visible state.
     */
    public LoadingOverlayView(@NonNull Context _context, @Nullable AttributeSet _attrs) {
        super(_context, _attrs);
        StringDecoder.decode("", "");
        getId();

        loadingVisible = false;
        visibility = View.VISIBLE;
        initView();
    }

    public LoadingOverlayView(@NonNull Context _context, @Nullable AttributeSet _attrs, int _defStyleAttr) {
        super(_context, _attrs, _defStyleAttr);
        StringDecoder.decode("", "");
        getId();

        loadingVisible = false;
        visibility = View.VISIBLE;
        initView();
    }

    /**
     * Inflates into this view, applies the non-loading style, then builds the two-phase animation;
     * if either child is missing, no set is built and startAnimation does nothing.
     */
    public final void initView() {
        View _view = LayoutInflater.from(getContext()).inflate(R.layout.aaaaaa, this);
        textView = (ShimmerTextView) _view.findViewById(R.id.iieess);
        imageView = (LoadingImageView) _view.findViewById(R.id.ddhhgg);
        
        // 默认非加载状态
        setLoading(false, -736143, 0xffffffff, null);

        // 取消旧动画后重新创建
        if(animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        
        if(textView == null || imageView == null) {
            return;
        }
        
        // 文本从左到右平移动画, 时长 1.5 秒
        ValueAnimator textAnim = ValueAnimator.ofFloat(0,1);
        // Each frame writes the linear 0..1 progress into the text's shimmer offset and keeps the
        // icon hidden during the text phase, e.g. at 750 ms of 1500 the offset is 0.5.
        textAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator curAni) {
                float _progress = (float) curAni.getAnimatedValue();
                if(textView != null) {
                    textView.setTransX(_progress);
                    textView.postInvalidate();
                }

                if(imageView != null) {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        });
        textAnim.setInterpolator(new LinearInterpolator());
        textAnim.setDuration(1500);
        
        // 中心图标缩放旋转动画, 时长 1.2 秒
        ValueAnimator ivAnim = ValueAnimator.ofFloat(0,1,1,0);
        // The 0,1,1,0 keyframes make the icon grow in, hold at full value, then shrink out over
        // 1.2 s under a decelerating curve.
        ivAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator _animation) {
                float scale = 1;
                if(textView != null) {
                    // The icon scale follows the text size, truncated to whole pixels, relative to
                    // 39 px: 39 px text gives 1.0, and 58.5 px text is cut to 58, giving about
                    // 1.49.
                    scale = (int) textView.getTextSize() / 39.f;
                }
                
                float alpha = (float) _animation.getAnimatedValue();
                // One animated value drives scale, alpha and rotation, so at value 0.5 with scale
                // 1 the icon is half size, half transparent and turned -180 degrees.
                float val = scale * alpha;
                if(imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setScaleX(val);
                    imageView.setScaleY(val);
                    imageView.setAlpha(alpha);
                    imageView.setRotation(-360 * alpha);
                }
            }
        });
        ivAnim.setInterpolator(new DecelerateInterpolator());
        ivAnim.setDuration(1200);
        
        // Runs the text phase then the icon phase; the listener ties cancel to a reset and end to
        // a restart.
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // 动画取消时重置状态
                resetState();
            }

            // An AnimatorSet also ends after a cancel, so a cancel resets state and then still
            // posts a restart, which startAnimation refuses unless all its conditions still hold.
            @Override
            public void onAnimationEnd(Animator animation) {
                // Posting defers the restart until after this end callback has returned.
                super.onAnimationEnd(animation);
                // 重新开始动画
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startAnimation();
                    }
                });
            }
        });
        animatorSet.playSequentially(textAnim, ivAnim);
        
    }
    
    /**
     * 重置状态: 隐藏图标并恢复文本位置
     */
    public final void resetState() {
        // GONE here; the icon listener sets it VISIBLE again at the next icon phase.
        if(imageView != null) {
            imageView.setVisibility(View.GONE);
        }

        if(textView != null) {
            // -1 lies outside the 0..1 range the text animator writes and is the resting offset.
            textView.setTransX(-1f);
            textView.postInvalidate();
        }
    }
    
    /**
     * 设置是否处于加载状态
     * @param loading 是否加载
     * @param textColor 加载状态下的文字颜色
     * @param disableColor 非加载状态下的文字颜色
     */
    public void setLoading(boolean loading, int textColor, int disableColor, BadgeStyle badgeStyle) {
        // 文本为空时不进入加载状态
        boolean isEmptyText = getTextView() != null && TextUtils.isEmpty(getTextView().getText());
        // Loading is entered only when requested and the text is non-empty; a null text view
        // counts as non-empty, so then only the request decides.
        loadingVisible = !isEmptyText && loading;
        if(loadingVisible) {
            if(textView != null) {
                textView.setTextColor(textColor);
                // 设为加粗字体
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.ee);
                textView.setTypeface(typeface, Typeface.BOLD);
                // The non-loading branch resets only colour and typeface, so this shader and the
                // icon image set below stay in place afterwards.
                textView.setBitmapShader(LMBitmapHelper.getBitmap(R.drawable.bbjjvv));
                if(imageView != null) {
                    imageView.setImageResource(R.drawable.bbjjww);
                }
            }
            
            // Called after styling so any start shows the new look; it does nothing while the set
            // is already running.
            startAnimation();
        } else {
            if(textView != null) {
                textView.setTextColor(disableColor);
                
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.ff);
                textView.setTypeface(typeface, Typeface.NORMAL);
            }

            // 取消动画
            if(animatorSet != null) {
                // resetState is also called directly, so the views reset even when there is no set
                // to cancel.
                animatorSet.cancel();
            }
            resetState();
        }
    }
    
    // 获取文本 View
    public ShimmerTextView getTextView() {
        return textView;
    }
    
    // 开始动画
    public final void startAnimation() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        isAttachedToWindow();
        StringDecoder.decode("", "");
        if(animatorSet != null) {
            animatorSet.isStarted();
        }
    
        // 加载中、可见且已附加到窗口时才开始动画
        if(loadingVisible && visibility == View.VISIBLE && isAttachedToWindow()) {
            // isStarted keeps repeated setLoading or visibility calls from restarting a running
            // set.
            if(animatorSet != null && !animatorSet.isStarted()) {
                animatorSet.start();
            }
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        
        // The value belongs to changedView, which may be an ancestor of this view; it feeds
        // startAnimation's gate.
        this.visibility = visibility;
        if(visibility == View.VISIBLE) {
            startAnimation();
        } else {
            if(animatorSet != null) {
                animatorSet.cancel();
            }
            // 不可见时停止动画并重置
            resetState();
        }
    }
    

    public void setMaxWidth(int value) {
        if(textView != null) {
            // The value is in dp and is converted to pixels before it caps the text width.
            int dpToPx = DisplayUtils.dpToPx(value);
            
            textView.setMaxWidth(dpToPx);
        }
    }
}
