package indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabIndicatorTest {

    private static ViewPager pager(Context context, final String... titles) {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return pager;
    }

    @Test
    public void oneTitledTabPerPageAndTheSelectionFollowsThePager() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = pager(context, "Hot", "New", "Near");
        TabIndicator tabs = new TabIndicator(context);
        final List<String> events = new ArrayList<>();
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                events.add("selected " + position);
            }
        });
        tabs.setViewPager(pager);

        assertEquals(3, tabs.getTabCount());
        assertEquals("New", ((TextView) tabs.getTabView(1)).getText().toString());
        assertTrue(tabs.getTabView(0).isSelected());

        // the pager moves: the selected tab moves with it and the room hears it
        pager.setCurrentItem(2);
        assertTrue(tabs.getTabView(2).isSelected());
        assertFalse(tabs.getTabView(0).isSelected());
        assertEquals("[selected 2]", events.toString());

        // TabSelectTask marks a tab itself; a tab outside the row is ignored
        tabs.setCurrentIndicatorTab(0);
        assertTrue(tabs.getTabView(0).isSelected());
        tabs.setCurrentIndicatorTab(5);
        assertTrue(tabs.getTabView(0).isSelected());
        assertFalse(tabs.getTabView(2).isSelected());
    }

    @Test
    public void tappingATabShowsItsPageUnlessTheListenerRefuses() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = pager(context, "A", "B", "C");
        TabIndicator tabs = new TabIndicator(context);
        final List<Integer> taps = new ArrayList<>();
        final boolean[] allow = {true};
        tabs.setOnTabClickListener(position -> {
            taps.add(position);
            return allow[0];
        });
        tabs.setViewPager(pager);

        tabs.getTabView(1).performClick();
        assertEquals(1, pager.getCurrentItem());

        allow[0] = false;
        tabs.getTabView(2).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("[1, 2]", taps.toString());
    }
}
