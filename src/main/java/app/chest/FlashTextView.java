/*
 * Shows a one-line text banner that slides in from the left once it has been laid out, and can
 * later be slid back out. setFlashText makes the view visible, sets the text and, after the next
 * layout pass gives the container a width, runs a 300 ms slide-in animator whose frame updates and
 * end handling go to listener objects. slideOut runs a matching 300 ms slide-out. While
 * isAnimating is set, new text is parked in pendingText instead of interrupting the current run.
 * onDetachedFromWindow cancels both animators and clears the main-thread handler.
 */
package app.chest;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;

import app.text.TextCodec;
import app.dialog4.AutoScrollTextView;
import app.format2.UiHelper;
import app.logging.FileLogger;
import app.marquee2.MarqueeAnimationEndListener;
import app.marquee2.MarqueeOffsetListener;
import app.marquee2.MarqueeRestartListener;
import app.marquee2.MarqueeTranslateListener;

public class FlashTextView extends FrameLayout {
    public AutoScrollTextView appTextView;
    public SimpleDraweeView iconView;
    public View containerView;
    /**
     * Set when a slide-in starts. While it is true, setFlashText only records text in pendingText,
     * and each later call overwrites it, so only the newest text is kept.
     */
    public boolean isAnimating;
    public String pendingText;
    public ValueAnimator slideInAnimator;
    public ValueAnimator slideOutAnimator;
    public static final String logTag;
    public Handler mainHandler;

    static {
        logTag = TextCodec.decode("", "");
    }

    public FlashTextView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pendingText = "";
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.initView(context);
    }

    public FlashTextView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.pendingText = "";
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.initView(context);
    }

    public final void initView(Context context) {
        // Inflates into this FrameLayout itself, so the views found below are its children. The
        // banner then starts hidden (GONE) until text arrives.
        LayoutInflater.from(context).inflate(R.layout.bbzzqq, this);
        this.iconView = findViewById(R.id.hhttuu);
        this.appTextView = findViewById(R.id.iihhqq);
        this.containerView = findViewById(R.id.bbuudd);
        this.setShown(false);
        // Passing null still marks the view clickable, so taps on the banner are consumed rather
        // than reaching views beneath it.
        this.setOnClickListener(null);
    }

    public void setFlashText(final String text) {
        // Null or empty text is ignored and leaves pendingText untouched.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (this.isAnimating) {
            this.pendingText = text;
            return;
        }
        if (this.appTextView == null) {
            return;
        }
        this.setShown(true);
        this.isAnimating = true;
        this.pendingText = "";
        this.appTextView.setAppText(text);
        // The container's width is only known after layout, so the animation setup waits for the
        // next global layout pass.
        this.containerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the setup runs once per setFlashText call, not
                // on every later relayout.
                FlashTextView.this.containerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final FlashTextView view = FlashTextView.this;
                final int width = view.containerView.getWidth();
                // Cancelling an older animator still delivers its listeners' cancel and end
                // callbacks before it is replaced.
                if (view.slideInAnimator != null) {
                    view.slideInAnimator.cancel();
                    view.slideInAnimator = null;
                }
                // slide in from the left edge
                UiHelper.setDecelerateInterpolator(view.slideInAnimator = new ValueAnimator());
                view.slideInAnimator.setDuration(300L);
                // Starts a full container width to the left and ends at rest. For a width of 600
                // px the offset goes from -600 to 0 over 300 ms.
                view.slideInAnimator.setFloatValues(new float[] { -width, 0.0f });
                view.slideInAnimator.addUpdateListener(new MarqueeOffsetListener(view));
                // The measured width is handed to the end listener, which receives it for whatever
                // follows the slide-in.
                view.slideInAnimator.addListener(new MarqueeRestartListener(view, width));
                view.slideInAnimator.start();
            }
        });
    }

    public void setShown(boolean show) {
        FileLogger.logMessage(FlashTextView.logTag, TextCodec.decode("", "") + show);
        // GONE rather than INVISIBLE, so a hidden banner takes no space in its parent.
        this.setVisibility(show ? VISIBLE : View.GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.slideInAnimator != null) {
            this.slideInAnimator.cancel();
            this.slideInAnimator = null;
        }
        if (this.slideOutAnimator != null) {
            this.slideOutAnimator.cancel();
            this.slideOutAnimator = null;
        }
        // A null token removes every pending callback and message on the handler.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Moves the banner out toward the left. An offset of 600 animates from 0 to -600 over 300 ms,
     * with an accelerating curve that mirrors the decelerating slide-in. A running slide-out is
     * cancelled first, so the field holds only one slide-out animator.
     */
    public static void slideOut(FlashTextView flashTextView, int offset) {
        if (flashTextView.slideOutAnimator != null) {
            flashTextView.slideOutAnimator.cancel();
            flashTextView.slideOutAnimator = null;
        }
        (flashTextView.slideOutAnimator = new ValueAnimator()).setDuration(300L);
        flashTextView.slideOutAnimator.setFloatValues(new float[] { 0.0f, (float)(-offset) });
        flashTextView.slideOutAnimator.setInterpolator(new AccelerateInterpolator());
        flashTextView.slideOutAnimator.addUpdateListener(new MarqueeTranslateListener(flashTextView));
        flashTextView.slideOutAnimator.addListener(new MarqueeAnimationEndListener(flashTextView));
        flashTextView.slideOutAnimator.start();
    }


}
