package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    public static class HomePage extends Activity {
    }

    public static class SearchPage extends Activity {
    }

    @Test
    public void topIsTheLastOpenedAndLookupsGoByClass() {
        ActivityStack stack = new ActivityStack();
        assertNull(stack.getTopActivity());
        assertEquals("", stack.getTopActivityName());
        assertFalse(stack.isTopActivity(SearchPage.class.getCanonicalName()));

        Activity home = Robolectric.buildActivity(HomePage.class).get();
        Activity search1 = Robolectric.buildActivity(SearchPage.class).get();
        Activity search2 = Robolectric.buildActivity(SearchPage.class).get();
        stack.activityStack.add(search1);
        stack.activityStack.add(home);
        stack.activityStack.add(search2);

        assertSame(search2, stack.getTopActivity());
        assertEquals(SearchPage.class.getName(), stack.getTopActivityName());
        assertTrue(stack.isTopActivity(SearchPage.class.getCanonicalName()));
        assertFalse(stack.isTopActivity(HomePage.class.getCanonicalName()));
        assertTrue(stack.containsActivity(HomePage.class.getCanonicalName()));
        assertFalse(stack.containsActivity(Activity.class.getCanonicalName()));
        assertEquals(List.of(search1, search2), stack.findActivitiesBySimpleName("SearchPage"));
        assertEquals(3, stack.getActivityCount());
    }

    @Test
    public void countByStateCountsActivitiesInThatState() {
        // ChargeLauncherListener records 1 when made, 2 when resumed, 3 when paused, and asks
        // countByState(2) == 0 to learn that the app went to the background
        ActivityStack stack = new ActivityStack();
        stack.activityCounts.put(Robolectric.buildActivity(HomePage.class).get(), 3);
        stack.activityCounts.put(Robolectric.buildActivity(SearchPage.class).get(), 2);
        stack.activityCounts.put(Robolectric.buildActivity(SearchPage.class).get(), 3);

        assertEquals(2, stack.countByState(3));
        assertEquals(1, stack.countByState(2));
        assertEquals(0, stack.countByState(1));
        assertEquals(3, stack.getTrackedCount());
    }
}
