/*
 * Arranges its children in one row of equal square cells, where each cell is as wide as a full row
 * of columns cells allows. The row is centered when there are fewer children than columns.
 * Children are added after inflation, because onFinishInflate rejects any given in XML.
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

public class RewardLayout extends ViewGroup {
    public LayoutInflater inflater;

    public int columns;
    public int maxItemCount; // the most children one row takes (the columns attribute)
    public int spacing;

    public RewardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        inflater = LayoutInflater.from(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RewardLayout, defStyleAttr, 0);
        columns = a.getInt(0, 3);
        // Clamping columns to at least 1 keeps the division in onMeasure away from zero.
        if (columns < 1) {
            columns = 1;
        }
        maxItemCount = columns;
        spacing = a.getDimensionPixelSize(1, ReportUtils.dpToPx(context, 10.0f));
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

        // The first child's width stands for all children, since onMeasure gives each the same
        // exact width.
        int childWidth = getChildAt(0).getMeasuredWidth();
        // For example, width 1080, 340 px cells and 30 px spacing give a blank of 0 for three
        // children and (1080 − 710) / 2 = 185 for two. With more children than columns the value
        // turns negative.
        int blankWidth = (width - (childWidth * childCount + (childCount - 1) * spacing)) / 2;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childVerticalMargin = 0;
            int left = c_2.A(child.getMeasuredWidth(), spacing, i, blankWidth);
            child.layout(left, childVerticalMargin, left + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        // Splits the width into columns cells after removing the gaps between them, so 1080 px, 3
        // columns and 30 px spacing give (1080 − 60) / 3 = 340.
        int childWidth = (width - (columns - 1) * spacing) / columns;

        int childWidthSpecs = View.MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // The same exact spec for width and height makes each child a childWidth square.
            child.measure(childWidthSpecs, childWidthSpecs);
        }

        // The height equals one cell, so this view only ever has room for a single row.
        setMeasuredDimension(width, childWidth);
    }
}
