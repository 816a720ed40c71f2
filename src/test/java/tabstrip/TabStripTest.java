package tabstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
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

@RunWith(RobolectricTestRunner.class)
public class TabStripTest {

    private static PagerAdapter pages(final String... titles) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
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

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
    }

    private static boolean bold(TextView title) {
        return title.getTypeface() != null && (title.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    @Test
    public void oneTitlePerPageTheShownPageInBoldAndAClickShowsItsPage() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(pages("Follow", "Feature", "New"));
        pager.setCurrentItem(1);
        TabStrip strip = new TabStrip(RuntimeEnvironment.getApplication());
        strip.setViewPager(pager);

        assertEquals(3, strip.container.getChildCount());
        TextView follow = (TextView) strip.container.getChildAt(0);
        TextView feature = (TextView) strip.container.getChildAt(1);
        TextView fresh = (TextView) strip.container.getChildAt(2);
        assertEquals("New", fresh.getText().toString());
        assertTrue(bold(feature) && feature.isSelected());
        assertFalse(bold(follow) || follow.isSelected());

        fresh.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(bold(fresh) && fresh.isSelected());
        assertFalse(bold(feature) || feature.isSelected());
    }
}
