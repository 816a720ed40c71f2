/*
 * Caps its width at maxWidth and sizes itself around its single child. The child is measured at
 * that width with its own height rule, and this layout takes the child's height. After inflation
 * the child gets a Listener that gives it a reference back to this layout. Layout places the child
 * at the origin, with a width of its height plus contentWidth.
 */
package app.widget4;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.strings.StringLookup;
import app.util8.DisplayUtils;

/**
 * 宽度不超过 maxWidth，子View为一个 FloatingContentLayout。
 */
public class WidthLimitedLayout extends ViewGroup {
    public static final int STATE_DEFAULT;
    public int contentWidth;
    public int maxWidth = (int) (DisplayUtils.dpToPx(200.0F) + 0.5f);
    public ValueAnimator expandAnimator, collapseAnimator;

    public boolean autoCollapse = true;

    static {
        STATE_DEFAULT = 0;
    }


    public WidthLimitedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidthLimitedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 1 && !(getChildAt(0) instanceof FloatingContentLayout)) {
            throw new IllegalStateException(
                    StringLookup.lookup("", ""));
        }
        FloatingContentLayout floatingContentLayout = (FloatingContentLayout) getChildAt(0);
        floatingContentLayout.setTextListener(new Listener());
    }

    // Lets the content's animation task reach this layout.
    public class Listener implements FloatingContentLayout.TextListener {
        public final WidthLimitedLayout owner = WidthLimitedLayout.this;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        View childView = getChildAt(0);
        // Child width is its measured height plus contentWidth, e.g. height 40 with contentWidth
        // 100 spans 0 to 140, independent of this layout's measured width.
        childView.layout(0, 0, childView.getMeasuredHeight() + contentWidth, childView.getMeasuredHeight());
    }


    public int extraSpace;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (measuredWidth > maxWidth) {
            measuredWidth = maxWidth;
        }
        View childView = getChildAt(0);
        LayoutParams lp = childView.getLayoutParams();
        childView.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
        // Example: a 720 px spec capped to a maxWidth of 500 px, with a 60 px tall child, leaves
        // extraSpace 440.
        extraSpace = measuredWidth - childView.getMeasuredHeight();
        setMeasuredDimension(measuredWidth, childView.getMeasuredHeight());
    }
}
