/*
 * Spaces grid items of mixed span sizes so that every row has the same outer margins and inner
 * gaps, even though GridLayoutManager divides the width into equal units. Each call computes the
 * item's left and right offsets from the parent width and from what the previous position recorded
 * in spanCache. That record holds the spans filled so far in the row, the right offset given, and
 * whether the row is the first one. It is then stored under the current position, so items must be
 * measured in adapter order.
 */
package live.room;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.StringHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Spacing for grid items of varying span sizes; remembers per position how far the
 * current row is filled so following items can continue or wrap it.
 */
public class GridMasonryDecoration extends RecyclerView.ItemDecoration {

    /**
     * Keyed by adapter position and holding spans filled so far in the row, the right offset
     * applied, and the first-row flag. Entries are updated in place and never removed.
     */
    public Map<Integer, Triple<Integer, Integer, Boolean>> spanCache = new HashMap<>();
    public final int spanCount;
    public final int spacing;

    public GridMasonryDecoration(int spanCount, int spacing) {
        // A positive span count is required because it is used as a divisor below.
        if(spanCount<=0)
            throw new IllegalStateException(StringHelper.convert("", ""));

        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // parent width
        int slotWidth = parent.getWidth();
        // Before the parent has been measured, no offsets are set and nothing is cached.
        if (slotWidth <= 0)
            return; // not known yet

        final int position = parent.getChildAdapterPosition(view);
        // Layout managers other than GridLayoutManager are treated as giving every item one span.
        int spanSize = parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(position) : 1;

        // col width if no spacings were defined
        int unitColWidth = slotWidth / spanCount;
        // col width after subtracting all spacings
        int spacingForSlot = (slotWidth - spacing * (spanCount + 1)) / spanCount;
        // space width, for a spanned col
        int spanWidth = unitColWidth * spanSize;
        // width of a spanned col including its inner spacings
        int offsets = spacingForSlot * spanSize + spacing * (spanSize - 1);

        int end;
        int left;
        boolean isFirstItemInRow = true;

        if (position == 0) {
            left = spacing;

        } else {
            // cached state of the previous item
            final Triple<Integer, Integer, Boolean> last = spanCache.get(position - 1);
            // If the previous position has no cache entry, this item gets no offsets and caches
            // nothing, so the next item will also skip.
            if(last==null)
                return;

            isFirstItemInRow = last.third;
            // The item does not fit in the remaining spans, so it starts a new row at the outer
            // margin. From here on the first-row flag is false, and later items copy it.
            if (last.first + spanSize > spanCount) {
                left = spacing;
                isFirstItemInRow = false;
            } else {
                // Continuing the row, the left offset makes up the gap not already given by the
                // previous right offset, and spanSize becomes the total filled spans. For example,
                // a previous right of 3 gives a left of 7, which with 3 makes a gap of 10.
                left = (spacing - last.second);
                spanSize = last.first + spanSize;
            }
        }

        if(spanSize==spanCount)
            end = spacing;
        else
            end = spanWidth - offsets - left;

        outRect.right = end;
        outRect.left = left;
        // Only items in the first row get a top margin, while every item gets a bottom margin, so
        // rows are separated by a single spacing.
        if(isFirstItemInRow)
            outRect.top = spacing;
        else
            outRect.top=0;
        outRect.bottom = spacing;

        end = outRect.right;

        // update span cache for current item for any next
        final Triple<Integer, Integer, Boolean> current = spanCache.get(position);
        if(current==null)
            spanCache.put(position, new Triple<>(spanSize, end, isFirstItemInRow));
        else {
            current.first = spanSize;
            current.second = end;
            current.third = isFirstItemInRow;
        }
    }

    /**
     * A simple tuple class.
     */
    public static class Triple<F, S, T> {
        @Nullable public F first;
        @Nullable public S second;
        @Nullable public T third;

        public Triple(@Nullable F first, @Nullable S second, @Nullable T third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Triple)) {
                return false;
            }
            Triple p = (Triple) o;
            // ObjectsCompat.equals treats two null components as equal.
            return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second) && ObjectsCompat.equals(p.third, third);
        }

        @Override
        public int hashCode() {
            int h0 = first == null ? 0 : first.hashCode();
            int h1 = second == null ? 0 : second.hashCode();
            int h2 = third == null ? 0 : third.hashCode();

            // XOR of the component hashes, with null counted as 0, so swapping equal-hash values
            // between fields gives the same hash.
            return h0 ^ h1 ^ h2;
        }

        @Override
        @NonNull
        public String toString() {
            // Joins the three components with single spaces between the prefix and suffix strings
            // returned by StringHelper.convert.
            return StringHelper.convert("", "") + first + " " + second + " " + third + StringHelper.convert("", "");
        }
    }
}
