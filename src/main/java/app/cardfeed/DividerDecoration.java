/*
 * Draws grid dividers between the children of a RecyclerView. Each divider rectangle is painted
 * twice, first with the theme's list-divider drawable and then, when a paint is set, with a solid
 * fill in the configured colour. The constructor reads the theme drawable and stores the strip
 * thickness, colour and column count. onDraw derives horizontal strips above and below each
 * attached child and vertical strips at its sides from its bounds and margins, then hands every
 * rectangle to drawDivider. A child's column comes from its index among the currently attached
 * children modulo spanCount.
 */
package app.cardfeed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.lang.KeyCombiner;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public Paint dividerPaint;
    public int dividerSize = 1;
    /**
     * Number of columns. onDraw divides by it and takes a remainder with it, so zero throws
     * ArithmeticException there.
     */
    public int spanCount = 3;

    public DividerDecoration(Context context, int dividerSize, int dividerColor, int spanCount) {
        // 系统默认分隔线
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        // The attribute is read before recycling because the TypedArray must not be used after
        // recycle.
        a.recycle();

        this.dividerSize = dividerSize;
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        this.spanCount = spanCount;
    }

    /**
     * The colour fill is drawn after the theme drawable, so it covers the drawable wherever the
     * colour is opaque. Both draws use the same bounds.
     */
    public final void drawDivider(Canvas c, int left, int top, int right, int bottom) {
        // 画系统默认分隔线
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
        // 画自定义颜色分隔线
        if (dividerPaint != null) {
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount2 = parent.getChildCount();
        // Counts the complete rows among the attached children. For example, 7 children with
        // spanCount 3 give 2, so children 0 to 5 fall in full rows and child 6 is in the partial
        // last row.
        int lastSpanStartIndex = childCount2 / spanCount;

        // 画横向分隔线，最后不满一行的项不画底部分隔线
        for (int i = 0; i < childCount2; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The left edge is pushed one strip width further left, so the horizontal strip also
            // covers the vertical gap beside the child.
            int left = child.getLeft() - params.leftMargin - dividerSize;
            int right = child.getRight() + params.rightMargin;
            // Children in full rows get strips on both top and bottom. A child in the partial last
            // row gets only a top strip, so no bottom line hangs under an incomplete row.
            if (i < spanCount * lastSpanStartIndex) {
                int top = child.getTop();
                drawDivider(c, left, top, right, top + dividerSize);

                int bottom = child.getBottom() + params.bottomMargin;
                drawDivider(c, left, bottom, right, bottom + dividerSize);
            } else {
                int top = child.getTop();
                drawDivider(c, left, top, right, top + dividerSize);
            }
        }

        // 画竖向分隔线
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;

            int position = params.getViewAdapterPosition();
            position = params.getViewLayoutPosition();

            String tag = KeyCombiner.combine("","");

            tag = KeyCombiner.combine("","");

            int lastSpanIndex = spanCount -1;
            // The column is taken from the attached-child index, not the adapter position. For
            // example, i = 4 with spanCount 3 gives column 1, a middle column, so strips are drawn
            // on both sides. With spanCount 1 every child takes the first branch.
            int spanIndex = i%spanCount;
            // 第零列
            if (spanIndex == 0) {
                // First column: one strip just outside the child's right margin.
                int left = child.getRight()+params.rightMargin;
                drawDivider(c, left, top, left + dividerSize, bottom);
            } else if (spanIndex == lastSpanIndex) { // 最后一列
                // Last column: the strip starts at the child's own left edge, inside its bounds
                // rather than in the margin.
                int left = child.getLeft();
                drawDivider(c,left, top, left + dividerSize, bottom);
            } else { // 中间列
                int left = child.getRight() + params.rightMargin;
                drawDivider(c, left, top, left + dividerSize, bottom);

                left = child.getLeft();
                drawDivider(c, left, top, left + dividerSize, bottom);
            }
        }
    }
}
