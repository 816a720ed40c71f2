package app.widget5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WrapRecyclerViewTest {

    /** Three items of view type 7; records the last position it was asked to bind. */
    static class Inner extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int boundPosition = -100;

        @Override public int getItemCount() { return 3; }
        @Override public int getItemViewType(int position) { return 7; }
        @Override public long getItemId(int position) { return 10 + position; }
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new WrapRecyclerView.WrapViewHolder(new View(parent.getContext()));
        }
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            boundPosition = position;
        }
    }

    @Test
    public void mapsPositionsAroundOneHeaderAndOneFooter() {
        Context ctx = RuntimeEnvironment.getApplication();
        View header = new View(ctx);
        View footer = new View(ctx);
        ArrayList<View> headers = new ArrayList<>();
        headers.add(header);
        ArrayList<View> footers = new ArrayList<>();
        footers.add(footer);
        Inner inner = new Inner();
        WrapRecyclerView.RecyclerWrapAdapter a = new WrapRecyclerView.RecyclerWrapAdapter(headers, footers, inner);

        // header + 3 items + footer
        assertEquals(5, a.getItemCount());
        assertEquals(-1, a.getItemViewType(0));
        assertEquals(7, a.getItemViewType(1));
        assertEquals(7, a.getItemViewType(3));
        assertEquals(-2, a.getItemViewType(4));
        // ids come from the inner item one place earlier; header and footer have none
        assertEquals(-1, a.getItemId(0));
        assertEquals(12, a.getItemId(3));
        assertEquals(-1, a.getItemId(4));

        // binding list position 2 binds inner item 1; the header is never passed on
        WrapRecyclerView.WrapViewHolder holder = new WrapRecyclerView.WrapViewHolder(new View(ctx));
        a.onBindViewHolder(holder, 2);
        assertEquals(1, inner.boundPosition);
        a.onBindViewHolder(holder, 0);
        assertEquals(1, inner.boundPosition);

        // header and footer rows show the added views themselves
        RecyclerView parent = new RecyclerView(ctx);
        assertSame(header, a.onCreateViewHolder(parent, -1).itemView);
        assertSame(footer, a.onCreateViewHolder(parent, -2).itemView);
    }

    @Test
    public void headerAndFooterTakeTheWholeGridRow() {
        Context ctx = RuntimeEnvironment.getApplication();
        WrapRecyclerView list = new WrapRecyclerView(ctx, null);
        GridLayoutManager grid = new GridLayoutManager(ctx, 3);
        list.setLayoutManager(grid);

        // without headers or footers the adapter is set as it is
        Inner plain = new Inner();
        list.setAdapter(plain);
        assertSame(plain, list.getAdapter());

        list.headerViews.add(new View(ctx));
        list.footerViews.add(new View(ctx));
        list.setAdapter(new Inner());
        assertSame(list.wrappedAdapter, list.getAdapter());
        GridLayoutManager.SpanSizeLookup spans = grid.getSpanSizeLookup();
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertEquals(1, spans.getSpanSize(3));
        assertEquals(3, spans.getSpanSize(4));
    }
}
