/*
 * Places its children in a single horizontal row of equal-width slots sized to the widest child
 * and centers the row in the available width. The view takes its height from the last child
 * measured. Children cannot come from XML (onFinishInflate rejects any), so they must be added
 * after inflation.
 */
package app.widget4;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.c_2;
import com.app.live.R;

import app.strings.StringLookup;

import app.stats3.ReportUtils;

public class HalfRewardLayout extends ViewGroup {
    public LayoutInflater inflater;

    /**
     * Width of the widest child, found in onMeasure and reused by onLayout for every slot.
     */
    public int childWidth;
    public int columns;
    public int maxItemCount; // the most children one row takes (the columns attribute)
    public int spacing;

    public HalfRewardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfRewardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        inflater = LayoutInflater.from(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HalfRewardLayout, defStyleAttr, 0);
        columns = a.getInt(0, 3);
        if (columns < 1) {
            columns = 1;
        }
        maxItemCount = columns;
        // Defaults to 24dp, converted to pixels, between neighbouring children.
        spacing = a.getDimensionPixelSize(0, ReportUtils.dpToPx(context, 24.0f));
        a.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        if (childCount > 0) {
            throw new IllegalStateException(StringLookup.lookup("", ""));
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount < 1) {
            return;
        }
        int width = getMeasuredWidth();

        // Half the width left over after the row, which is used as the left inset. For example,
        // width 1080, three 200 px children and a 48 px spacing give (1080 − 696) / 2 = 192.
        int blankWidth = (width - (childWidth * childCount + (childCount - 1) * spacing)) / 2;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childVerticalMargin = 0;
            int left = c_2.A(spacing, childWidth, i, blankWidth);
            // Every child sits at the top, and its bottom is its own measured height.
            child.layout(left, childVerticalMargin, left + childWidth, child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        childWidth = 0;
        int halfHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // This is overwritten on each pass, so the final height is the last child's height
            // rather than the tallest.
            halfHeight = child.getMeasuredHeight();
            childWidth = Math.max(childWidth, child.getMeasuredWidth());
        }

        int height = halfHeight;

        setMeasuredDimension(width, height);
    }
}
