/*
 * Lays out a fixed three-child row (a square icon, a clipped text area and a trailing view),
 * scrolls the text like a marquee when it is too wide, then triggers the owning
 * WidthLimitedLayout's animations. onFinishInflate tags the children by position, and onMeasure
 * and onLayout find them again by those tags. setText either starts the marquee or starts the
 * owner's collapse animator. Once the text fits or has scrolled to its end, Marquee posts
 * startAnimationTask after 3 s, which starts the owner's expand animator. reset cancels that
 * pending task and scrolls the text back.
 */
package app.widget4;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.c_2;

import com.highlive.live.R;

import app.anim.ChildResetListener;
import app.anim.FlagAnimatorListener;
import chatui.SwitchAnimatorListener;
import app.format2.UiHelper;
import app.gift3.TypedUpdateListener;
import app.strings.StringLookup;
import app.stats3.ReportUtils;
import app.widget5.SafeImageView;

import java.util.Objects;

public class FloatingContentLayout extends ViewGroup {

    /**
     * Tags set on the three children in onFinishInflate; measuring and layout look children up by
     * these rather than by index.
     */
    public static final String LEADING_TAG = StringLookup.lookup("", "");
    public static final String CENTER_TAG = StringLookup.lookup("", "");
    public static final String TRAILING_TAG = StringLookup.lookup("", "");

    public int iconSpacing;
    public int textSpacing;
    public int trailingSpacing;
    public Context context;
    /**
     * Must be a WidthLimitedLayout.Listener, because setText and startAnimationTask cast it to one
     * to reach its owner.
     */
    public TextListener textListener;

    /**
     * Main-looper handler that holds the delayed startAnimationTask, so reset can cancel it with
     * removeCallbacks.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable startAnimationTask = new Runnable() {
        @Override
        public void run() {
            if (textListener != null) {
                // Casts the listener to reach the owning WidthLimitedLayout; a listener of another
                // type would throw ClassCastException here.
                WidthLimitedLayout owner = (WidthLimitedLayout) (((WidthLimitedLayout.Listener) textListener).owner);
                int defaultState = WidthLimitedLayout.STATE_DEFAULT;
                Objects.requireNonNull(owner);
                // Builds a new 1→0 expand animator over 1000 ms with a decelerating curve and
                // replaces any earlier one held by the owner.
                owner.expandAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                owner.expandAnimator.setDuration(1000);
                UiHelper.setDecelerateInterpolator(owner.expandAnimator);
                owner.expandAnimator.addUpdateListener(new TypedUpdateListener(owner, 3));
                owner.expandAnimator.addListener(new FlagAnimatorListener(owner));
                owner.expandAnimator.start();
            }
        }
    };


    public FloatingContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs,
                com.app.live.R.styleable.FloatingContentLayout, defStyleAttr, 0);
        iconSpacing = a.getDimensionPixelSize(1, ReportUtils.dpToPx(context, 7.0f));
        textSpacing = a.getDimensionPixelSize(1, ReportUtils.dpToPx(context, 5.0f));
        trailingSpacing = a.getDimensionPixelSize(1, ReportUtils.dpToPx(context, 6.0f));
        a.recycle();
    }

    /**
     * Width left for the text: the full width minus the icon, which is measured as a height×height
     * square, minus the three gaps and the trailing view. For example, width 400, height 40, gaps
     * of 14, 10 and 12 px and a 60 px trailing view give 400−40−14−10−12−60 = 264.
     */
    private int getTextViewWidth() {
        int trailingWidth = 0;
        View trailingView = getTrailingView();
        if (trailingView != null) {
            trailingWidth = trailingView.getMeasuredWidth();
        }
        return getMeasuredWidth() - getMeasuredHeight() - iconSpacing - textSpacing - trailingSpacing - trailingWidth;
    }

    @Nullable
    public final View getTrailingView() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            if (TRAILING_TAG.equals(tag)) {
                return child;
            }
        }
        return null;
    }

    @Nullable
    public final View getCenterView() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            if (CENTER_TAG.equals(tag)) {
                return child;
            }
        }
        return null;
    }

    // Puts the content back at its start once the layout has collapsed: no pending expand, text scrolled back.
    public void reset() {
        // Cancels an expand that a finished marquee may still have pending, so it cannot fire
        // after the collapse.
        mainHandler.removeCallbacks(startAnimationTask);
        TextView textView = findViewById(R.id.bbuumm);
        if (textView != null) {
            textView.scrollTo(0, 0);
        }
    }

    public void startMarquee() {
        TextView textView = findViewById(R.id.bbuumm);
        if (textView == null) {
            return;
        }
        // Full unclipped pixel width of the current text in the TextView's own paint, which is
        // compared against the visible slot to decide whether to scroll.
        int textWidth = (int) textView.getPaint().measureText(textView.getText().toString());

        // Scrolls 1dp per step, and the ScrollListener lets the marquee post startAnimationTask
        // back on this layout.
        Marquee marquee = new Marquee(textWidth, getTextViewWidth(), textView, ReportUtils.dpToPx(context, 1.0f), new ScrollListener(), null);
        // Posting to the TextView delays the first step until after the pending layout pass.
        textView.post(marquee);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Exactly three children are required; the order decides the roles: icon, then content,
        // then trailing.
        if (getChildCount() != 3) {
            throw new IllegalStateException(StringLookup.lookup("", ""));
        }
        View icon = getChildAt(0);
        View content = getChildAt(1);
        View trailing = getChildAt(2);

        icon.setTag(LEADING_TAG);
        content.setTag(CENTER_TAG);
        trailing.setTag(TRAILING_TAG);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Running x position; each child is placed after the widths and gaps accumulated so far.
        int offset = 0;

        View icon = null;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            if (LEADING_TAG.equals(tag)) {
                icon = child;
                break;
            }
        }
        View content = getCenterView();
        View trailing = getTrailingView();

        if (icon != null) {
            // Each child is centered vertically: (parent height − child height) / 2.
            int top = (getMeasuredHeight() - icon.getMeasuredHeight()) / 2;
            icon.layout(offset, top, offset + icon.getMeasuredWidth(), top + icon.getMeasuredHeight());
            offset += icon.getMeasuredWidth();
        }

        if (content != null) {
            offset += iconSpacing;
            // The content gets the computed slot width, not its own measured width, which
            // onMeasure left unbounded.
            int textViewWidth = getTextViewWidth();
            int top = (getMeasuredHeight() - content.getMeasuredHeight()) / 2;
            // Passes the centered top and the text slot's left and right edges for the content
            // child.
            c_2.y(content, top, offset, top, offset + textViewWidth);
            offset += textViewWidth;
            // After the trailing view, the space left over is exactly trailingSpacing. The row
            // uses height + iconSpacing + slot + textSpacing + trailing width, which equals width
            // − trailingSpacing.
            offset += textSpacing;
        }

        if (trailing != null) {
            int top = (getMeasuredHeight() - trailing.getMeasuredHeight()) / 2;
            c_2.y(trailing, top, offset, top, offset + trailing.getMeasuredWidth());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions take the spec sizes whatever the mode, so this view always fills what
        // the parent offers.
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            if (LEADING_TAG.equals(tag)) {
                // The icon is forced into a square as tall as this view, and getTextViewWidth
                // relies on that when it subtracts the height.
                child.measure(View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else if (TRAILING_TAG.equals(tag)) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }

        // We need to measure text view finally
        View content = getCenterView();
        if (content != null) {
            int contentHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height);
            // An UNSPECIFIED width lets the text measure its full length, so it is not truncated
            // or wrapped and can be scrolled within its slot.
            content.measure(
                    View.MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED),
                    contentHeightSpec);
        }

        setMeasuredDimension(width, height);
    }

    public void setIcon(String url) {
        SafeImageView icon = findViewById(R.id.bbuull);
        if (icon != null) {
            icon.loadImageFromString(url, R.drawable.bbjjzz, null, false);
        }
    }

    /**
     * After setting the text, a non-collapsing owner restarts the marquee on its first child. A
     * collapsing owner instead starts a 0→1 collapse over 1000 ms.
     */
    public void setText(String text) {
        TextView textView = findViewById(R.id.bbuumm);
        if (textView != null) {
            textView.setText(text);
            if (textListener != null) {
                WidthLimitedLayout owner = (WidthLimitedLayout) (((WidthLimitedLayout.Listener) (textListener)).owner);
                if (!owner.autoCollapse) {
                    View child = owner.getChildAt(0);
                    if (child instanceof FloatingContentLayout) {
                        FloatingContentLayout container = (FloatingContentLayout) child;

                        container.startMarquee();
                    }
                } else if ((owner.collapseAnimator == null || !owner.collapseAnimator.isRunning()) && (owner.expandAnimator == null || !owner.expandAnimator.isRunning())) {
                    owner.collapseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    owner.collapseAnimator.setDuration(1000);
                    UiHelper.setDecelerateInterpolator(owner.collapseAnimator);
                    owner.collapseAnimator.addUpdateListener(new SwitchAnimatorListener(owner, 5));
                    owner.collapseAnimator.addListener(new ChildResetListener(owner));
                    owner.collapseAnimator.start();
                }
            }
        }
    }

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public interface ScrollCallback {

    }

    public interface TextListener {

    }

    // Lets the marquee reach the layout that started it.
    class ScrollListener implements ScrollCallback {
        final FloatingContentLayout owner = FloatingContentLayout.this;
    }

    /**
     * Self-reposting Runnable that moves the text one scrollStep every 100 ms until its right end
     * shows, then posts the owner's startAnimationTask after 3 s.
     */
    public static class Marquee implements Runnable {
        public int textWidth;
        public int viewWidth;
        public TextView textView;
        public int scrollStep;
        /**
         * Counts finished passes; the first run sees 0, which makes the local value in run equal
         * 1.
         */
        public int scrollCycles;
        public ScrollCallback callback;

        public Marquee(int textWidth, int viewWidth, TextView textView, int scrollStep, ScrollCallback callback, Object o) {
            this.textWidth = textWidth;
            this.viewWidth = viewWidth;
            this.textView = textView;
            this.scrollStep = scrollStep;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Text that already fits skips scrolling and goes straight to the delayed expand.
            if (viewWidth >= textWidth) {
                if (callback != null) {
                    FloatingContentLayout tw = ((ScrollListener) callback).owner;
                    tw.mainHandler.postDelayed(tw.startAnimationTask, 3000);
                }
                return;
            }

            int scrollX = scrollStep + textView.getScrollX();
            // The local value is 1 while no pass has finished and drops below 1 after one has,
            // which forces the clamp branch.
            int scrollCycles = 1 - this.scrollCycles;
            // When the next step would pass the end, the view clamps at textWidth − viewWidth. For
            // example, text 300 and slot 200 with a 3 px step reach 102 ≥ 100 on the 34th run and
            // stop at 100.
            if ((scrollCycles == 1 && scrollX >= textWidth - viewWidth) || (scrollCycles < 1)) {
                textView.scrollTo(textWidth - viewWidth, 0);
                scrollCycles = 0;
            } else {
                textView.scrollTo(scrollX, 0);
                if (scrollX >= textWidth) {
                    textView.scrollTo(scrollX - textWidth + -viewWidth, 0);
                    this.scrollCycles++;
                }
            }

            // A zeroed local means the end was reached, so the marquee stops reposting and hands
            // off to the expand task.
            if (scrollCycles <= 0) {
                if (callback != null) {
                    FloatingContentLayout tw = ((ScrollListener) callback).owner;
                    tw.mainHandler.postDelayed(tw.startAnimationTask, 3000);
                }
            } else {
                textView.postDelayed(this, 100);
            }
        }
    }
}
