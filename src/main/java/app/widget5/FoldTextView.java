/*
 * Holds a single text child and either fades new text in or scrolls it sideways as a marquee when
 * it is wider than the view. setText puts the text on the first child TextView and, when
 * animateEnabled is set, starts a 500 ms animation; otherwise startMarquee measures the text and
 * posts a MarqueeRunnable to that TextView. The runnable moves the TextView's scroll every 100 ms.
 * Once it stops, it posts scrollRunnable on the main-thread handler after 3 seconds.
 */
package app.widget5;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.gift3.MultiUpdateListener;
import app.format2.UiHelper;
import app.lang.KeyCombiner;
import app.lordenix.SwitchingListener;
import app.dispatch5.TaskRunnable;

public class FoldTextView extends ViewGroup {

    public Context context;
    public FoldTextViewListener foldListener;
    public int childWidth;
    public ValueAnimator hideAnimator;
    public ValueAnimator showAnimator;

    public boolean animateEnabled = true;

    public static final int DEFAULT_OFFSET = 0;

    public int measuredTextWidth;

    public FoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.context = context;
    }

    public final void checkSingleTextChild() {
        if (getChildCount() != 1 && getChildAt(0) instanceof TextView) {
            throw new IllegalStateException(KeyCombiner.combine("", ""));
        }
    }

    /**
     * Main-looper handler that MarqueeRunnable reaches through the owner's target to schedule
     * scrollRunnable 3 seconds after a pass ends.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable scrollRunnable = new TaskRunnable(this, 19);

    public final void startMarquee() {
        checkSingleTextChild();
        TextView textView = (TextView) getChildAt(0);
        if (textView != null) {
            TextPaint paint = textView.getPaint();
            String text = textView.getText().toString();
            // Pixel width of the whole text plus the TextView's left and right padding;
            // MarqueeRunnable compares it with the TextView's width to decide whether any
            // scrolling is needed.
            int textWidth = (int) paint.measureText(text) + textView.getPaddingLeft()
                    + textView.getPaddingRight();
            textView.post(new MarqueeRunnable(textWidth, textView.getWidth(), textView,
                    (int) twitter4j.c_2.a(1, 1.0F),
                    new SwitchingListener(this, 16), null));
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        checkSingleTextChild();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int w = 0;
        int h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // (1 << 30) - 1 is the largest size a MeasureSpec can carry, so each child may take
            // its natural width instead of the parent's.
            int fw = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
            measureChild(child, fw, heightMeasureSpec);
            w = Math.max(w, child.getMeasuredWidth());
            h = Math.max(h, child.getMeasuredHeight());
        }

        // Width is the smaller of the offered size and the widest child, e.g. offered 200 with a
        // 350-wide child gives 200; the spec mode is not consulted. Height is the tallest child.
        int width = widthSize >= w ? w : widthSize;
        measuredTextWidth = width;
        setMeasuredDimension(width, h);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // Each child sits right-aligned in a childWidth-wide slot and is centred vertically,
            // e.g. height 40 with a 30-high child gives y = 5; a childWidth above the measured
            // width makes x negative.
            final int x = getMeasuredWidth() - childWidth;
            final int y = (getMeasuredHeight() - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
        }
    }

    public void setFoldTextViewListener(FoldTextViewListener listener) {
        this.foldListener = listener;
    }

    public void setText(String text) {
        checkSingleTextChild();
        TextView textView = (TextView) getChildAt(0);
        // Null or empty text leaves the previous text in place and starts neither animation nor
        // marquee.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textView.setText(text);
        if (this.animateEnabled) {
            // The new text is already set; a show or hide animation that is still running only
            // prevents starting another one.
            if (this.showAnimator != null && this.showAnimator.isRunning()) {
                return;
            }
            if (this.hideAnimator != null && this.hideAnimator.isRunning()) {
                return;
            }
            this.showAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            showAnimator.setDuration(500);
            UiHelper.setDecelerateInterpolator(showAnimator);
            showAnimator.addUpdateListener(new MultiUpdateListener(this, 6));
            showAnimator.addListener(new ResetAnimatorListener(this));
            showAnimator.start();
            return;
        }
        this.startMarquee();
    }

    public interface FoldTextViewListener {
        void onFold();
    }

    public interface FoldOwner {
    }

    public static class MarqueeRunnable implements Runnable {
        public int textWidth;
        public int viewWidth;
        public int loops;
        public TextView textView;
        public int scrollStep;
        public FoldOwner owner;

        public MarqueeRunnable(int textWidth, int viewWidth, TextView textView, int scrollStep,
                        FoldOwner owner, ResetAnimatorListener stepEndListener) {
            this.textWidth = textWidth;
            this.viewWidth = viewWidth;
            this.textView = textView;
            this.scrollStep = scrollStep;
            this.owner = owner;
        }

        @Override
        public void run() {
            // Text that fits needs no scrolling, so the pass ends at once and only the delayed
            // scrollRunnable is scheduled.
            if (viewWidth >= textWidth) {
                if (owner != null) {
                    // The owner must be a SwitchingListener whose target is a FoldTextView, or
                    // this cast fails.
                    FoldTextView foldTextView = (FoldTextView) ((SwitchingListener) owner).target;
                    foldTextView.handler.postDelayed(foldTextView.scrollRunnable, 3000);
                }
                return;
            }

            int scrollX2 = textView.getScrollX();
            scrollX2 += scrollStep;
            int count = (1) - loops;
            // count is 1 - loops, so after one completed loop it drops below 1 and the scroll
            // snaps to the end. On the first pass, e.g. text 300 and view 200 with step 2, the
            // scroll grows by 2 every 100 ms until it reaches 100, where it is clamped and the
            // pass ends.
            if (count < 1 || (count == 1 && scrollX2 >= textWidth - viewWidth)) {
                count = 0;
                textView.scrollTo(textWidth - viewWidth, 0);
            } else {
                textView.scrollTo(scrollX2, 0);
                if (scrollX2 >= textWidth) {
                    textView.scrollTo((scrollX2 - textWidth + -viewWidth), 0);
                    ++loops;
                }
            }

            // A finished pass hands over to the owner's scrollRunnable 3 seconds later; otherwise
            // this runnable reposts itself on the TextView after 100 ms.
            if (count <= 0) {
                if (owner != null) {
                    FoldTextView foldTextView = (FoldTextView) ((SwitchingListener) owner).target;
                    foldTextView.handler.postDelayed(foldTextView.scrollRunnable, 3000);
                }
            } else {
                textView.postDelayed(this, 100);
            }

        }
    }
}
