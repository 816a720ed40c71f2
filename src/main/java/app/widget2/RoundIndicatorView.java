/*
 * Draws a pill-shaped track with a sliding pill-shaped thumb, sized by the item count. onMeasure
 * splits the width into itemNum slots and places indicatorRect from selectedIndex plus
 * offsetFraction. onDraw paints the track and then the thumb, both with a corner radius of half
 * the height. setItemNum triggers a new layout so the thumb is recomputed.
 */
package app.widget2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.app.live.R;

import app.util8.DisplayUtils;

public class RoundIndicatorView extends View {

    public final int selectedColor;
    public final RectF indicatorRect = new RectF();
    public int selectedIndex;
    public float offsetFraction;
    public int itemWidth;
    public int itemNum;
    public float itemGap;
    public final int normalColor;
    public Paint normalPaint;
    public Paint selectedPaint;

    public RoundIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr,0);
        // 加载自定义属性
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.SliderView, defStyleAttr, 0);
        // The track color defaults to translucent black and the thumb color to white.
        normalColor = attrArray.getColor(0, 0x4D000000);

        attrArray.getDimensionPixelOffset(3, DisplayUtils.dpToPx(20.0F));
        selectedColor = attrArray.getColor(1, Color.WHITE);
        attrArray.getDimensionPixelOffset(2, DisplayUtils.dpToPx(10.0F));
        attrArray.recycle();

        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setColor(normalColor);

        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(0,0, getMeasuredWidth(), getMeasuredHeight(), getMeasuredHeight() /2, getMeasuredHeight()/2, normalPaint);
        canvas.drawRoundRect(indicatorRect,getMeasuredHeight()/2,getMeasuredHeight()/2,selectedPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // Example: a width of 100 and 4 items give itemWidth 25 and itemGap 75/3 = 25; index 2
        // with offset 0.5 starts at 62.5, and the last index ends flush at 100. The gap divides by
        // itemNum - 1, so one item would divide by zero; counts below two collapse the view to
        // zero width instead.
        if (itemNum > 1) {
            // A fixed layout width or height takes precedence over the measure spec.
            if (layoutParams.width > 0) {
                viewWidth = layoutParams.width;
            }
            itemWidth = viewWidth / itemNum;
            itemGap = (viewWidth - itemWidth) / (float) (itemNum - 1);
        } else {
            itemWidth = 0;
            itemGap = 0;
            // 少于两项时宽度为0
            viewWidth = 0;
        }

        if (layoutParams.height > 0) {
            viewHeight = layoutParams.height;
        }
        // The thumb moves only here, so a change to selectedIndex or offsetFraction shows only
        // after a new measure.
        float start = selectedIndex * itemGap + offsetFraction * itemGap;
        indicatorRect.set(start, 0, start + itemWidth, getMeasuredHeight());
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
        requestLayout();
    }
}
