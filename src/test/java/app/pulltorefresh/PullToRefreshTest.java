package app.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }

    /** Down at fromY, a move that starts the drag, then the pull to toY and the release. */
    private static void pull(PullToRefresh<?> view, float fromY, float dragY, float toY) {
        view.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, fromY));
        if (view.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, dragY))) {
            view.onTouchEvent(event(MotionEvent.ACTION_MOVE, toY));
            view.onTouchEvent(event(MotionEvent.ACTION_UP, toY));
        }
    }

    @Test
    public void aPullReleasedPastTheLoadingLayoutRefreshesOrLoadsTheNextPage() {
        // an empty list can be pulled either way
        PullRefreshLayout view = new PullRefreshLayout(RuntimeEnvironment.getApplication(), null);
        final List<String> calls = new ArrayList<>();
        view.setOnRefreshListener(new PullToRefresh.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefresh<ListView> v) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefresh<ListView> v) {
                calls.add("more");
            }
        });
        int size = view.loadingSize; // the finger moves FRICTION (2) px for each px of pull

        pull(view, 100, 150, 150 + 2 * size - 20); // short of the loading layout: springs back
        assertEquals(PullToRefresh.State.RESET, view.getState());
        assertEquals(0, view.getScrollY());
        assertTrue(calls.isEmpty());

        pull(view, 100, 150, 150 + 2 * size + 20);
        assertTrue(view.isRefreshing());
        assertEquals(-size, view.getScrollY()); // the header stays open
        assertEquals(1, calls.size());
        view.onRefreshComplete();
        assertEquals(PullToRefresh.State.RESET, view.getState());
        assertEquals(0, view.getScrollY());

        pull(view, 300, 250, 250 - 2 * size - 20); // from the end: only when the mode allows it
        assertFalse(view.isRefreshing());
        view.setMode(PullToRefresh.Mode.BOTH);
        pull(view, 300, 250, 250 - 2 * size - 20);
        assertEquals(size, view.getScrollY()); // the footer stays open
        assertEquals("[refresh, more]", calls.toString());
        view.onRefreshComplete();

        // shown as refreshing by the caller, who is loading already: the listener is not told
        view.setRefreshing(true);
        assertTrue(view.isRefreshing());
        assertEquals(2, calls.size());
        view.setRefreshing(false);
        assertFalse(view.isRefreshing());
    }
}
