package app.comment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecyclerViewTest {

    /** Ten rows 100 px high. */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override public int getItemCount() { return 10; }
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) { };
        }
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
    }

    private static void layout(RecyclerView list) {
        list.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 300);
    }

    @Test
    public void canScrollOnlyTowardsRowsNotYetShown() {
        Context ctx = RuntimeEnvironment.getApplication();
        LoadMoreRecyclerView list = new LoadMoreRecyclerView(ctx, null);
        list.setLayoutManager(new LinearLayoutManager(ctx));
        list.setAdapter(new Rows());
        layout(list);

        // top of the list: no way up, more rows below
        assertFalse(list.canScrollVertically(-1));
        assertTrue(list.canScrollVertically(1));
        assertFalse(list.isAtBottom(list));

        // last row shown and the list at rest: the bottom is reached (the caller then loads more)
        list.scrollToPosition(9);
        layout(list);
        assertTrue(list.isAtBottom(list));
        assertFalse(list.canScrollVertically(1));
        assertTrue(list.canScrollVertically(-1));
    }
}
