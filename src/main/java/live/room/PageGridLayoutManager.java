/*
 * Lays a RecyclerView's items out in pages of rows × columns equal cells and scrolls along one
 * axis. The scroll is kept as a pixel offset (offsetX or offsetY) into a plane where page p starts
 * at p times the usable width or height. onLayoutChildren sizes the cells and clamps the offset,
 * fill places only the cells that cross the visible window, and the scroll methods move the offset
 * within 0..getMaxOffset before filling again. After each layout or scroll, notifyPageChanges
 * tells the listener the page count and the current page, but only when they have changed.
 */
package live.room;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a list out in pages of rows x columns cells and scrolls it page by page;
 * {@link ItemSnapHelper} and {@link SnapScroller} snap it to a page's first cell.
 */
public class PageGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * Only HORIZONTAL is tested in the page arithmetic, so every other value takes the vertical
     * branch.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /**
     * Told when the number of pages or the page shown changes.
     */
    public interface PageChangeListener {
        default void onPageSizeChanged(int pageSize) {
        }

        default void onPageSelect(int pageIndex) {
        }
    }

    public final int rows;
    public final int columns;
    public final int orientation;
    /** Cells on one page. */
    public final int pageSize;
    /**
     * May be null; notifyPageChanges checks it before each call.
     */
    public PageChangeListener pageChangeListener;

    /**
     * Scroll distance in pixels into the paged plane; onLayoutChildren resets the axis that
     * doesn't scroll to 0.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Set in onLayoutChildren by integer division, so leftover pixels stay empty: a usable width
     * of 1000 with 3 columns gives 333, leaving 1 pixel.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Starting at -1 means the first notifyPageChanges reports both values, even a count of 0 and
     * page 0.
     */
    public int lastPageCount = -1;
    public int lastPageIndex = -1;

    public PageGridLayoutManager(int rows, int columns, int orientation) {
        // Clamped to at least 1 so that pageSize is never 0 and the divisions by it stay valid:
        // rows 0 and columns 4 give a 1×4 page.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
        this.pageSize = this.rows * this.columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getUsableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getPageCount() {
        int count = getItemCount();
        // Ceiling division: 10 items with pageSize 4 give (10 + 3) / 4 = 3 pages.
        return count <= 0 ? 0 : (count + pageSize - 1) / pageSize;
    }

    public int getMaxOffset() {
        // The offset of the last page's start: 3 pages with a width of 1000 give 2000, and 0 or 1
        // pages give 0.
        int pages = Math.max(0, getPageCount() - 1);
        return orientation == HORIZONTAL ? pages * getUsableWidth() : pages * getUsableHeight();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With an empty adapter the offsets are reset and the listener is still told, so it sees 0
        // pages.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            offsetY = 0;
            notifyPageChanges();
            return;
        }
        // Nothing is placed in the pre-layout pass; views are placed in the real pass that
        // follows.
        if (state.isPreLayout()) {
            return;
        }
        itemWidth = getUsableWidth() / columns;
        itemHeight = getUsableHeight() / rows;
        // Pulls back an offset past the last page after items are removed or the view shrinks: an
        // offset of 3000 with a max of 2000 becomes 2000.
        int max = getMaxOffset();
        if (orientation == HORIZONTAL) {
            offsetX = Math.min(offsetX, max);
            offsetY = 0;
        } else {
            offsetY = Math.min(offsetY, max);
            offsetX = 0;
        }
        fill(recycler);
        notifyPageChanges();
    }

    /** The cell of a position in the whole scrolled plane, without padding. */
    public Rect getItemRect(int position) {
        // Example: position 9 with pageSize 4 and 2 columns is page 2, index 1, so column 1 and
        // row 0, shifted by two page spans.
        int page = position / pageSize;
        int index = position % pageSize;
        int left = (index % columns) * itemWidth;
        int top = (index / columns) * itemHeight;
        if (orientation == HORIZONTAL) {
            left += page * getUsableWidth();
        } else {
            top += page * getUsableHeight();
        }
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    public void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        // The visible window in plane coordinates, so it can be tested directly against
        // getItemRect.
        Rect window = new Rect(offsetX, offsetY, offsetX + getUsableWidth(), offsetY + getUsableHeight());
        // Candidates run from the page before the truncated current page to the end of the page
        // after it, capped at the item count, which covers neighbours that are partly scrolled
        // into view.
        int first = Math.max(0, getCurrentPageByOffset(false) - 1) * pageSize;
        int last = Math.min(getItemCount(), (getCurrentPageByOffset(false) + 2) * pageSize);
        Rect insets = new Rect();
        for (int position = first; position < last; position++) {
            Rect cell = getItemRect(position);
            if (!Rect.intersects(window, cell)) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            // Measures the child to the cell minus its decoration insets (never below 0);
            // layoutDecorated then lays it out in the full cell, so the decorations sit inside the
            // cell.
            calculateItemDecorationsForChild(view, insets);
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - insets.left - insets.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, itemHeight - insets.top - insets.bottom), View.MeasureSpec.EXACTLY));
            // Turns plane coordinates into view coordinates by taking off the scroll offset and
            // adding the padding.
            int left = cell.left - offsetX + getPaddingLeft();
            int top = cell.top - offsetY + getPaddingTop();
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        }
        // Scrap left after the loop holds views no longer visible; the list is copied first
        // because recycling a scrapped view takes it out of the list being walked.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns only the distance actually moved, so RecyclerView can tell when an edge is
        // reached: offset 1900, dx 300 and max 2000 give 100.
        int target = Math.max(0, Math.min(offsetX + dx, getMaxOffset()));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        notifyPageChanges();
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offsetY + dy, getMaxOffset()));
        int consumed = target - offsetY;
        offsetY = target;
        fill(recycler);
        notifyPageChanges();
        return consumed;
    }

    /** The distance (x, y) from where the list stands to the start of the page holding the position. */
    public int[] getSnapOffset(int position) {
        int[] out = new int[2];
        // A negative position counts as page 0; page 2 with a width of 1000 and offset 1500 gives
        // 500.
        int page = Math.max(0, position) / pageSize;
        if (orientation == HORIZONTAL) {
            out[0] = page * getUsableWidth() - offsetX;
        } else {
            out[1] = page * getUsableHeight() - offsetY;
        }
        return out;
    }

    /**
     * With rounding, the page showing most of the view wins: span 1000 and offset 1600 give 1
     * truncated but (1600 + 500) / 1000 = 2 rounded. A span of 0 before layout gives 0.
     */
    public int getCurrentPageByOffset(boolean rounded) {
        int span = orientation == HORIZONTAL ? getUsableWidth() : getUsableHeight();
        int offset = orientation == HORIZONTAL ? offsetX : offsetY;
        if (span <= 0) {
            return 0;
        }
        return rounded ? (offset + span / 2) / span : offset / span;
    }

    /** The page that most of the view shows. */
    public int getCurrentPage() {
        return getCurrentPageByOffset(true);
    }

    public int getNextPagePosition() {
        // Capped at the last page; with no items pageCount - 1 is -1, and the max turns the result
        // into position 0.
        int page = Math.min(getCurrentPage() + 1, getPageCount() - 1);
        return Math.max(0, page) * pageSize;
    }

    public int getPreviousPagePosition() {
        int page = Math.max(0, getCurrentPage() - 1);
        return page * pageSize;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the signs are passed on, giving the direction toward the target page's start.
        int[] distance = getSnapOffset(targetPosition);
        return new PointF(Integer.signum(distance[0]), Integer.signum(distance[1]));
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions out of range are ignored; the requested layout clamps the new offset, fills
        // the cells and reports the page change.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        int page = position / pageSize;
        if (orientation == HORIZONTAL) {
            offsetX = page * getUsableWidth();
        } else {
            offsetY = page * getUsableHeight();
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroll is handed to SnapScroller, aimed at the position.
        LinearSmoothScroller scroller = new SnapScroller(recyclerView);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public void notifyPageChanges() {
        int count = getPageCount();
        if (count != lastPageCount) {
            lastPageCount = count;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSizeChanged(count);
            }
        }
        int page = getCurrentPage();
        if (page != lastPageIndex) {
            lastPageIndex = page;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelect(page);
            }
        }
    }
}
