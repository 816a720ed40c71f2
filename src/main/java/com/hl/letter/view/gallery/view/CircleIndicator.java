/*
 * Draws one dot per page of an attached ViewPager, centred in the view, and redraws when the pager
 * reports a newly selected page. setViewPager moves the page-change registration from any earlier
 * pager to the new one and takes its current item. onDraw reads the page count from the pager's
 * adapter on every draw and draws nothing for zero or one page.
 */
package com.hl.letter.view.gallery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager; the current page's dot is filled white, the others grey.
 */
public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public int current;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;
    public final float gap;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp: a 3dp radius and an 8dp gap, so at density 2 that is 6px and 16px.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            current = pager.getCurrentItem();
        }
        invalidate();
    }

    public int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count <= 1) {
            return;
        }
        float step = radius * 2 + gap;
        // The row is count*step - gap wide and is centred; for 3 dots, radius 6 and gap 16, step
        // is 28 and the row 68, so in a 200px view the first centre is (200 - 68) / 2 + 6 = 72.
        float start = (getWidth() - (count * step - gap)) / 2f + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + i * step, cy, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asked for is two dot diameters; the width takes whatever the parent allows.
        int height = resolveSize((int) (radius * 4), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
