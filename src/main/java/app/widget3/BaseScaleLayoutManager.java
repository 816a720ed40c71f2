package app.widget3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView layout that shows its items as pages in one row (or column), centred, one item space
 * (getItemSpace()) apart, and moves them by a scroll offset. Each laid-out item is handed its distance from the
 * centre to setItemViewProperty, where a subclass (ScaleLayoutManager) scales or fades it.
 */
public abstract class BaseScaleLayoutManager extends RecyclerView.LayoutManager {

    public final int orientation;
    public final boolean reverseLayout;
    /** How many items are laid out on each side of the current one. */
    public int maxVisibleItemCount = Integer.MAX_VALUE;
    /** Distance of the items from the bottom (right) edge across the scroll direction; -1 centres them. */
    public int distanceToBottom = -1;
    /** Size of one item along the scroll direction, as measured from the first item. */
    public int itemSize;
    /** Size of one item across the scroll direction. */
    public int itemCrossSize;
    /** How far the pages are scrolled: 0 shows the first item in the centre. */
    public float offset;
    /** Distance between two items' positions (getItemSpace() at the last layout). */
    public float interval;

    public BaseScaleLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** Distance between two items' positions. */
    public abstract float getItemSpace();

    /** Scroll distance in pixels that moves the offset by one. */
    public abstract float getSpeedDivisor();

    /** Styles an item by its distance from the centre. */
    public abstract void setItemViewProperty(View view, float targetOffset);

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        boolean horizontal = orientation == RecyclerView.HORIZONTAL;
        itemSize = horizontal ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
        itemCrossSize = horizontal ? getDecoratedMeasuredHeight(first) : getDecoratedMeasuredWidth(first);
        recycler.recycleView(first);
        interval = getItemSpace();
        offset = Math.max(0, Math.min(offset, maxOffset(state.getItemCount())));
        layoutItems(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    public int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        float divisor = getSpeedDivisor();
        float target = Math.max(0, Math.min(offset + delta / divisor, maxOffset(state.getItemCount())));
        int consumed = Math.round((target - offset) * divisor);
        offset = target;
        layoutItems(recycler, state);
        return consumed;
    }

    public float maxOffset(int itemCount) {
        return Math.max(0, itemCount - 1) * interval;
    }

    public void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        boolean horizontal = orientation == RecyclerView.HORIZONTAL;
        int length = horizontal ? getWidth() : getHeight();
        int cross = horizontal ? getHeight() : getWidth();
        int crossStart = distanceToBottom == -1 ? (cross - itemCrossSize) / 2 : cross - distanceToBottom - itemCrossSize;
        int current = interval == 0 ? 0 : Math.round(offset / interval);
        for (int i = 0; i < state.getItemCount(); i++) {
            if (Math.abs(i - current) > maxVisibleItemCount) {
                continue;
            }
            float targetOffset = i * interval - offset;
            int start = Math.round((length - itemSize) / 2f + (reverseLayout ? -targetOffset : targetOffset));
            if (start > length || start + itemSize < 0) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            if (horizontal) {
                layoutDecorated(view, start, crossStart, start + itemSize, crossStart + itemCrossSize);
            } else {
                layoutDecorated(view, crossStart, start, crossStart + itemCrossSize, start + itemSize);
            }
            setItemViewProperty(view, targetOffset);
        }
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }
}
