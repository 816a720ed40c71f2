package live.room;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageGridLayoutManagerTest {

    private static final class Cells extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 25;
        }
    }

    private static View childAt(PageGridLayoutManager lm, int position) {
        for (int i = 0; i < lm.getChildCount(); i++) {
            if (lm.getPosition(lm.getChildAt(i)) == position) {
                return lm.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void laysOutPagesOfTwoRowsByFiveAndSnapsByPage() {
        // AudioEmotionDialog: 2 rows x 5 columns, paging sideways; 25 emotions make 3 pages of 10
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        PageGridLayoutManager lm = new PageGridLayoutManager(2, 5, PageGridLayoutManager.HORIZONTAL);
        final List<String> events = new ArrayList<>();
        lm.pageChangeListener = new PageGridLayoutManager.PageChangeListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                events.add("pages " + pageSize);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                events.add("page " + pageIndex);
            }
        };
        list.setLayoutManager(lm);
        list.setAdapter(new Cells());
        ItemSnapHelper snap = new ItemSnapHelper();
        snap.attachToRecyclerView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 200);

        // item 7 is row 1, column 2 of the first page; the second page starts one width to the right
        View seven = childAt(lm, 7);
        assertEquals(200, seven.getLeft());
        assertEquals(100, seven.getTop());
        assertEquals(100, seven.getWidth());
        assertEquals(10, lm.getChildCount());
        assertEquals("[pages 3, page 0]", events.toString());

        // scrolled 300px: most of page 1 shows; a fast fling snaps forward to item 20, back to item 0
        list.scrollBy(300, 0);
        assertEquals(1, lm.getCurrentPage());
        assertEquals("[pages 3, page 0, page 1]", events.toString());
        assertEquals(20, snap.findTargetSnapPosition(lm, 5000, 0));
        assertEquals(0, snap.findTargetSnapPosition(lm, -5000, 0));
        // settling on item 12 scrolls the list 200px on, to page 1's start
        assertArrayEquals(new int[]{200, 0}, snap.calculateDistanceToFinalSnap(lm, childAt(lm, 12)));

        // the list can't scroll past the last page (two widths in)
        list.scrollBy(5000, 0);
        assertEquals(1000, lm.offsetX);
        assertEquals(2, lm.getCurrentPage());
        assertEquals(20, snap.findTargetSnapPosition(lm, 5000, 0));
    }
}
