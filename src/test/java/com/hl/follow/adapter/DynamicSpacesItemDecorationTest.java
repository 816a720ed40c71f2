package com.hl.follow.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicSpacesItemDecorationTest {

    /** Lays out a grid of {@code count} pictures and returns each cell's offsets as {left, right, bottom}. */
    private static int[][] offsets(int spanCount, int spacing, int count) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, spanCount));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View cell = new FrameLayout(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        grid.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 2000);
        DynamicSpacesItemDecoration decoration = new DynamicSpacesItemDecoration(spacing, spanCount);
        int[][] result = new int[grid.getChildCount()][];
        for (int i = 0; i < result.length; i++) {
            Rect out = new Rect();
            decoration.getItemOffsets(out, grid.getChildAt(i), grid, new RecyclerView.State());
            result[i] = new int[]{out.left, out.right, out.bottom};
        }
        return result;
    }

    @Test
    public void splitsTheSpacingSoEveryColumnGetsTheSameShare() {
        // two columns: half the spacing on each side of the gap, none at the outer edges
        int[][] two = offsets(2, 30, 4);
        assertEquals(4, two.length);
        assertEquals("[0, 15, 30]", java.util.Arrays.toString(two[0]));
        assertEquals("[15, 0, 30]", java.util.Arrays.toString(two[1]));
        assertEquals("[0, 15, 30]", java.util.Arrays.toString(two[2]));

        // three columns: each cell gives up 2/3 of the spacing, each gap is one full spacing
        int[][] three = offsets(3, 30, 6);
        assertEquals("[0, 20, 30]", java.util.Arrays.toString(three[0]));
        assertEquals("[10, 10, 30]", java.util.Arrays.toString(three[1]));
        assertEquals("[20, 0, 30]", java.util.Arrays.toString(three[2]));
        assertEquals("[0, 20, 30]", java.util.Arrays.toString(three[3]));

        // a single picture: only the space below it
        assertEquals("[0, 0, 30]", java.util.Arrays.toString(offsets(1, 30, 1)[0]));
    }
}
