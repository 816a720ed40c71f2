package live.room;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemSnapHelperTest {

    /** A paged grid standing on page 1 of 3: the next page starts at 20, the previous at 0. */
    private static PageGridLayoutManager onMiddlePage(int orientation) {
        return new PageGridLayoutManager(2, 5, orientation) {
            @Override
            public int getNextPagePosition() {
                return 20;
            }

            @Override
            public int getPreviousPagePosition() {
                return 0;
            }
        };
    }

    @Test
    public void onlyAFastFlingAlongTheListTurnsThePage() {
        ItemSnapHelper helper = new ItemSnapHelper();
        PageGridLayoutManager across = onMiddlePage(PageGridLayoutManager.HORIZONTAL);
        assertEquals(20, helper.findTargetSnapPosition(across, 1500, 0));
        assertEquals(0, helper.findTargetSnapPosition(across, -1500, 0));
        // not faster than 1000 px/s, or across the list: stay on the page
        assertEquals(RecyclerView.NO_POSITION, helper.findTargetSnapPosition(across, 1000, 0));
        assertEquals(RecyclerView.NO_POSITION, helper.findTargetSnapPosition(across, 0, 5000));

        PageGridLayoutManager down = onMiddlePage(PageGridLayoutManager.VERTICAL);
        assertEquals(20, helper.findTargetSnapPosition(down, 0, 1500));
        assertEquals(0, helper.findTargetSnapPosition(down, 0, -1500));
        assertEquals(RecyclerView.NO_POSITION, helper.findTargetSnapPosition(down, 5000, 0));

        // only a paged grid is snapped
        assertEquals(RecyclerView.NO_POSITION, helper.findTargetSnapPosition(
                new LinearLayoutManager(RuntimeEnvironment.getApplication()), 5000, 5000));
    }
}
