package feed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreScrollListenerTest {

    static class Recorder extends LoadMoreScrollListener {
        int bottoms;
        final List<Integer> exposed = new ArrayList<>();

        @Override
        public void onReachBottom() {
            bottoms++;
        }

        @Override
        public void onItemExposed(int position) {
            exposed.add(position);
        }
    }

    /** A 600 px high list of {@code count} rows, 100 px each. */
    private static RecyclerView list(int count) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        list.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 600);
        return list;
    }

    @Test
    public void loadsMoreOnlyWhenStoppedOnTheLastRowAfterScrollingDown() {
        RecyclerView shortList = list(3);
        Recorder r = new Recorder();
        r.onScrolled(shortList, 0, 12);
        r.onScrollStateChanged(shortList, RecyclerView.SCROLL_STATE_DRAGGING);
        assertEquals(0, r.bottoms);
        r.onScrollStateChanged(shortList, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, r.bottoms);
        // every row on screen is reported as exposed when the list stops
        assertEquals("[0, 1, 2]", r.exposed.toString());

        // the last row is shown but the finger moved up: no new page
        r.onScrolled(shortList, 0, -12);
        r.onScrollStateChanged(shortList, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, r.bottoms);

        // scrolling down but the last row is not on screen yet
        RecyclerView longList = list(20);
        Recorder l = new Recorder();
        l.onScrolled(longList, 0, 12);
        l.onScrollStateChanged(longList, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, l.bottoms);
        assertEquals("[0, 1, 2, 3, 4, 5]", l.exposed.toString());
    }
}
