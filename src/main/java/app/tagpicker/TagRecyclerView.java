/*
 * Lays out child views in wrapping rows. onMeasure walks the visible children and adds each one's
 * width plus margins to the current row until the next child would pass the available width, then
 * starts a new row; the height is the sum of the row heights. onLayout repeats the same walk to
 * place each child, so both wrap tests must be changed together. Children always hold
 * MarginLayoutParams, which both walks cast to.
 */
package app.tagpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The tag container: lays its tag views out left to right and wraps to a new row when a tag does not fit.
 */
public class TagRecyclerView extends ViewGroup {

    public TagRecyclerView(Context context) {
        super(context);
    }

    public TagRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With UNSPECIFIED width there is no limit, so every tag stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and never start a new row.
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The rowWidth > 0 check keeps a tag wider than maxWidth alone on its own row instead
            // of opening an empty row. Example: maxWidth 300 and widths 120, 120, 100 give a row
            // of 240, and 240 + 100 = 340 > 300, so the third tag wraps.
            if (rowWidth > 0 && rowWidth + w > maxWidth) {
                usedWidth = Math.max(usedWidth, rowWidth);
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Only a wrap closes a row inside the loop, so the last row is added here.
        usedWidth = Math.max(usedWidth, rowWidth);
        height += rowHeight;
        // resolveSize keeps the wanted size under AT_MOST and takes the given size under EXACTLY.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is in the view's own coordinates, because children are placed relative to this
        // view.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This is the same test as in onMeasure, with x starting at the left padding in place
            // of rowWidth starting at 0.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // The margins move the child inside its slot, and the slot width w already counts
            // them.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // MarginLayoutParams keep their margins; other params keep only their width and height.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // A false result makes ViewGroup convert the params through generateLayoutParams, so the
        // casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
