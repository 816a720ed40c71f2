package app.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbsListPullToRefreshTest {

    private static void layOut(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 500);
    }

    @Test
    public void theLastItemIsReportedWhenTheListComesToRestAtItsEnd() {
        PullRefreshLayout pull = new PullRefreshLayout(RuntimeEnvironment.getApplication(), null);
        ListView list = pull.getRefreshableView();
        AtomicInteger told = new AtomicInteger();
        AtomicInteger forwarded = new AtomicInteger();
        pull.setOnLastItemVisibleListener(told::incrementAndGet);
        pull.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                forwarded.incrementAndGet();
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                forwarded.incrementAndGet();
            }
        });

        pull.onScroll(list, 0, 5, 20);
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(0, told.get());
        pull.onScroll(list, 15, 5, 20);
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING); // still moving
        assertEquals(0, told.get());
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, told.get());
        pull.onScroll(list, 0, 0, 0); // an empty list has no last item
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, told.get());
        assertEquals(7, forwarded.get()); // the list's own listener still hears every call
    }

    @Test
    public void pullsStartOnlyAtTheListsTopAndEndOnlyAtItsBottom() {
        PullRefreshLayout pull = new PullRefreshLayout(RuntimeEnvironment.getApplication(), null);
        ListView list = pull.getRefreshableView();
        String[] rows = new String[40];
        java.util.Arrays.fill(rows, "row");
        pull.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, rows));
        layOut(pull);
        assertTrue(pull.isReadyForPullStart());
        assertFalse(pull.isReadyForPullEnd());

        list.setSelection(39);
        layOut(pull);
        assertFalse(pull.isReadyForPullStart());
        assertTrue(pull.isReadyForPullEnd());
    }
}
