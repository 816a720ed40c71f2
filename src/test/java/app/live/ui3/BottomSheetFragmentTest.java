package app.live.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetFragmentTest {

    private static boolean touchDownAt(BottomSheetFragment pager, float y) {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0);
        try {
            return pager.onTouchEvent(down);
        } finally {
            down.recycle();
        }
    }

    @Test
    public void pagesOnlyWhenAllowedAndTheChatIsClosed() {
        BottomSheetFragment pager = new BottomSheetFragment(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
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
        assertTrue(touchDownAt(pager, 50));

        // LiveRoomFragment turns paging off (and on again)
        pager.setIsCanScroll(false);
        assertFalse(touchDownAt(pager, 50));
        pager.setIsCanScroll(true);

        // while the room's chat sheet is open (ChatStateChecker) it does not page
        final boolean[] chatOpen = {true};
        pager.setmOnBottomFragmentShowListener(() -> chatOpen[0]);
        assertFalse(touchDownAt(pager, 50));
        chatOpen[0] = false;
        assertTrue(touchDownAt(pager, 50));

        // a drag starting below the available scroll height is not a page drag
        pager.setAvailableScrollHeight(100);
        assertFalse(touchDownAt(pager, 150));
        assertTrue(touchDownAt(pager, 50));
    }

    @Test
    public void verticalPagesSlideUpInsteadOfSideways() {
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 200, 400);
        BottomSheetFragment.VerticalTransformer transformer = new BottomSheetFragment.VerticalTransformer();

        // half a page to the right becomes half a page down, the sideways move cancelled
        transformer.transformPage(page, 0.5f);
        assertEquals(-100f, page.getTranslationX(), 0f);
        assertEquals(200f, page.getTranslationY(), 0f);
        assertEquals(1f, page.getAlpha(), 0f);

        // pages further than one away are hidden
        transformer.transformPage(page, -1.5f);
        assertEquals(0f, page.getAlpha(), 0f);
    }
}
