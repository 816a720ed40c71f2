package com.hl.letter.view.gallery.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "mdpi")
public class CircleIndicatorTest {

    private static ViewPager pager(Context context, final int pages) {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return new Object();
            }
        });
        return pager;
    }

    @Test
    public void followsThePagerFromItsStartPage() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = pager(context, 3);
        // ImageBrowserActivity opens on its start picture, then hands the pager over
        pager.setCurrentItem(2);
        CircleIndicator indicator = new CircleIndicator(context);
        indicator.setViewPager(pager);
        assertEquals(2, indicator.current);
        pager.setCurrentItem(0, false);
        assertEquals(0, indicator.current);
    }

    @Test
    public void drawsOneDotPerPageCentredWithTheCurrentOneWhite() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = pager(context, 3);
        pager.setCurrentItem(1);
        CircleIndicator indicator = new CircleIndicator(context);
        indicator.setViewPager(pager);
        indicator.layout(0, 0, 100, 12);
        Bitmap bitmap = Bitmap.createBitmap(100, 12, Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        // dots of radius 3, 8 apart: row 3 * 6 + 2 * 8 = 34 wide, centred: centres at 36, 50, 64
        assertEquals(Color.GRAY, bitmap.getPixel(36, 6));
        assertEquals(Color.WHITE, bitmap.getPixel(50, 6));
        assertEquals(Color.GRAY, bitmap.getPixel(64, 6));
        assertEquals(0, bitmap.getPixel(43, 6));
        assertEquals(0, bitmap.getPixel(29, 6));
    }
}
